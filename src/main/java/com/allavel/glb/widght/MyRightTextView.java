package com.allavel.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字与右侧图标（drawableRight，如下拉箭头）一起水平居中的 TextView
 */
public class MyRightTextView extends TextView {

    public MyRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            float body = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding()
                    + right.getIntrinsicWidth();
            canvas.translate(-(getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
