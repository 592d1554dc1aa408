package com.allavel.glb.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.allavel.glb.R;

/**
 * Glide 圆角加细边框变换
 */
public class GlideBorderRoundTransform extends GlideRoundTransform {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlideBorderRoundTransform(Context context) {
        super(context);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        border.setColor(context.getResources().getColor(R.color._f5f5f5));
    }

    @Override
    protected void drawBorder(Canvas canvas, RectF rect, float r) {
        canvas.drawRoundRect(rect, r, r, border);
    }
}
