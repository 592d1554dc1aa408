/*
 * ViewPager whose swiping can be turned off. While isScrollable is false, both touch methods
 * return false, so the pager neither pages nor takes touches from its children, and pages change
 * only through code.
 */
package com.allavel.glb.widght;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ForbidenSrollViewPager extends ViewPager{
	/**
	 * Defaults to false, so swiping is off until setScrollable(true) is called.
	 */
	private boolean isScrollable;
	public ForbidenSrollViewPager(Context context) {
		super(context);
	}
	public ForbidenSrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isScrollable) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isScrollable) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
	public boolean isScrollable() {
		return isScrollable;
	}
	public void setScrollable(boolean isScrollable) {
		this.isScrollable = isScrollable;
	}
}
