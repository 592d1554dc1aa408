package com.allavel.glb.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Glide 圆形变换
 */
public class GlideCircleTransform extends GlideRoundTransform {

    public GlideCircleTransform(Context context) {
        super(context, 0);
    }

    @Override
    protected float radius(Bitmap source) {
        return Math.min(source.getWidth(), source.getHeight()) / 2f;
    }
}
