package com.allavel.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器，当前页为白点，其余为半透明
 */
public class FlowIndicator extends View {

    private int count;
    private int seletion;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSeletion(int seletion) {
        this.seletion = seletion;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = 3 * getResources().getDisplayMetrics().density, space = 4 * r;
        float x = (getWidth() - (count - 1) * space) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == seletion ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * space, getHeight() / 2f, r, paint);
        }
    }
}
