package com.allavel.glb.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide带边框的圆角图片
 */
public class GlideBorderRoundTransform extends BitmapTransformation {

    private final float density;

    public GlideBorderRoundTransform(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideRoundTransform.round(toTransform, 4 * density, density);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
