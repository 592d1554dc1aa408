package com.allavel.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.allavel.glb.utils.DpPxConvertUtil;

/**
 * 右侧字母索引条：竖排显示字母，手指按下或滑过某个字母时回调该字母
 */
public class MyLetterListView extends View {

    private String[] pinYings = new String[0];
    private OnTouchingLetterChangedListener listener;
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DpPxConvertUtil.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPinYings(String[] pinYings) {
        this.pinYings = pinYings;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pinYings.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / pinYings.length;
        for (int i = 0; i < pinYings.length; i++) {
            paint.setColor(i == touched ? Color.parseColor("#3399FF") : Color.GRAY);
            canvas.drawText(pinYings[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pinYings.length == 0) {
            return false;
        }
        int index = (int) (event.getY() / getHeight() * pinYings.length);
        index = Math.max(0, Math.min(pinYings.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(pinYings[index]);
            }
        }
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
