/*
 * Animates the whole layout to swap its content vertically. startAnimation slides the layout up by
 * its height while fading it out. When that finishes, the layout slides back up from below while
 * fading in. The view is its own listener on the outgoing set, and that listener chains the
 * incoming set; the incoming set has no listener, so one call runs one out-and-in cycle. Both sets
 * are built lazily and keep the height captured when they were built.
 */
package com.allavel.glb.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class UpMarqueeLinearLayout extends LinearLayout implements Animator.AnimatorListener {
    private final static int ANIMATION_DURATION = 150;

    private static final String TAG = "UpMarqueeTextView";
    /**
     * 动画效果
     */
    private AnimatorSet mAnimatorStartSet, mAnimatorEndSet;
    private String mText;
    private float height;

    public UpMarqueeLinearLayout(Context context) {
        super(context);

    }

    public UpMarqueeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the height from the measure spec; it is 0 before the first measure, so animations
        // built then only fade and do not move.
        height = View.MeasureSpec.getSize(heightMeasureSpec);
    }


    /**
     * 初始化动画，向上滚出并淡出
     */
    private void initStartAnimation() {
        // With a height of 40 px, this moves the view from 0 to -40 while alpha goes from 1 to 0
        // over 150 ms.
        ObjectAnimator ob = ObjectAnimator.ofFloat(this, "translationY", 0, -height);
        ObjectAnimator ob2 = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        mAnimatorStartSet = new AnimatorSet();
        mAnimatorStartSet.play(ob).with(ob2);
        mAnimatorStartSet.setDuration(ANIMATION_DURATION);
        mAnimatorStartSet.addListener(this);
    }

    /**
     * 初始化动画，由下而上滚动
     */
    private void initEndAnimation() {
        ObjectAnimator ob = ObjectAnimator.ofFloat(this, "translationY", height, 0);
        ObjectAnimator ob2 = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        mAnimatorEndSet = new AnimatorSet();
        mAnimatorEndSet.play(ob).with(ob2);
        mAnimatorEndSet.setDuration(ANIMATION_DURATION);
    }

    public void startAnimation() {
        if (mAnimatorStartSet == null) {
            initStartAnimation();
        }
        mAnimatorStartSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs if the outgoing set is cancelled, because an Animator reports end after
        // cancel.
        if (mAnimatorEndSet == null) {
            initEndAnimation();
        }
        mAnimatorEndSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
