package com.allavel.glb.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 竖直方向不停向上滚动的列表。子项重复三遍加入，滚过三分之一时回到顶部，看起来首尾相接
 */
public class AutoScrollerLinearLayout extends LinearLayout {

    private static final int STEP_DELAY = 40;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom();
            if (content > 0 && getScrollY() + 1 >= content / 3) {
                scrollTo(0, 0);
            } else {
                scrollBy(0, 1);
            }
            postDelayed(this, STEP_DELAY);
        }
    };

    public AutoScrollerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void startScroller() {
        removeCallbacks(step);
        postDelayed(step, STEP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
