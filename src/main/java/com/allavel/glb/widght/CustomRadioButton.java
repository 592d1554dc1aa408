package com.allavel.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部标签按钮，右上角可显示未读消息数
 */
public class CustomRadioButton extends RadioButton {

    private int needUpdateCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNeedUpdateCount() {
        return needUpdateCount;
    }

    /** 未读数，0 不显示 */
    public void setNeedUpdateCount(int count) {
        needUpdateCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needUpdateCount <= 0) {
            return;
        }
        float r = 8 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f + 2 * r, cy = r + 2;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r * 1.3f);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = needUpdateCount > 99 ? "99+" : String.valueOf(needUpdateCount);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
