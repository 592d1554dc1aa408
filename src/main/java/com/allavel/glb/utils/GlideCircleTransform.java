package com.allavel.glb.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide 圆形变换
 */
public class GlideCircleTransform extends GlideRoundTransform {

    public GlideCircleTransform(Context context) {
        super(context, 0);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // 先从中间裁出正方形，圆角半径取边长一半才是圆形
        int size = Math.min(source.getWidth(), source.getHeight());
        return super.transform(pool, Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size), outWidth, outHeight);
    }

    @Override
    protected float radius(Bitmap source) {
        return Math.min(source.getWidth(), source.getHeight()) / 2f;
    }
}
