package com.allavel.glb.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 首页滚动文字：每次换文字时新文字由下而上滚入并淡入
 */
public class UpMarqueeTextView extends TextView {

    private static final int ANIMATION_DURATION = 300;

    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getHeight() == 0) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0))
                .with(ObjectAnimator.ofFloat(this, "alpha", 0, 1));
        set.setDuration(ANIMATION_DURATION);
        set.start();
    }
}
