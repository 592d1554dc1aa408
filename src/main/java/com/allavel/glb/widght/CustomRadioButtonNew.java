package com.allavel.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.allavel.glb.utils.DpPxConvertUtil;

/**
 * 消息页标签：文字右上角用红点显示未读数（0 时不显示，超过 99 显示 "99+"）
 */
public class CustomRadioButtonNew extends RadioButton {

    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRadioButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable((Drawable) null);
        setGravity(Gravity.CENTER);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DpPxConvertUtil.dip2px(context, 10));
    }

    public void setNeedUpdateCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float r = DpPxConvertUtil.dip2px(getContext(), 8);
        float textWidth = getPaint().measureText(getText().toString());
        float cx = Math.min(getWidth() - r, (getWidth() + textWidth) / 2 + r);
        float cy = r + 2;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(count > 99 ? "99+" : String.valueOf(count), cx, cy + paint.getTextSize() / 3, paint);
    }
}
