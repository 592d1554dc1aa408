package com.allavel.glb.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	/**
	 * Floats the view 60 px up over 1000 ms, then fades it out over 500 ms, so 1500 ms in total.
	 * Property animators keep their end values, so the view stays transparent and 60 px up until a
	 * caller resets alpha and translationY.
	 */
	public static void startDianZan(View view) {
		ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(view, "translationY",
				0.0f, -60.0f);
		animatorTranY.setDuration(1000);
		ObjectAnimator animatorTranX = ObjectAnimator.ofFloat(view, "alpha",
				1.0f, 0.0f);
		animatorTranX.setDuration(500);
		AnimatorSet animatorSet = new AnimatorSet();
		// after() holds the fade until the rise has finished instead of running both together.
		animatorSet.play(animatorTranX).after(animatorTranY);
		animatorSet.start();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
 
			@Override
			public void onAnimationRepeat(Animator animation) {
 
			}
 
			@Override
			public void onAnimationEnd(Animator animation) {
 
			}
 
			@Override
			public void onAnimationCancel(Animator animation) {
 
			}
 
		});
	}
	
	/**
	 * Drops the view in from 1.5 of its own height above its place over 1000 ms, then lifts it 0.3
	 * of its height in 300 ms and eases it back in 500 ms. For a 100 px view that is 150 px above,
	 * then 30 px up.
	 */
	public static void startProductAnim(final View imageView) {
		AnimationSet as = new AnimationSet(true);
		
		final TranslateAnimation anim_in = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1.5f,Animation.RELATIVE_TO_SELF, 0.0f);
		anim_in.setDuration(1000);
		
		final TranslateAnimation anim_in2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -0.3f);
		anim_in2.setDuration(300);
		
		final TranslateAnimation anim_in3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -0.3f,
				Animation.RELATIVE_TO_SELF, 0);
		anim_in3.setDuration(500);
		
		imageView.startAnimation(anim_in);
		
		// onAnimationEnd arrives on a later frame, so the listener set right after startAnimation
		// still catches the end.
		anim_in.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// anim_in2 has no fillAfter; once its 300 ms end, anim_in3 eases the view back to its
				// laid-out position.
				imageView.startAnimation(anim_in2);
			}
		});
		
		anim_in2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				imageView.startAnimation(anim_in3);
			}
		});
	}
}
