/*
 * A ViewPager that tightens its fling thresholds by reflection, can have paging switched off, and
 * refuses backward scrolling for touches that began near its left edge. Reflection locates the
 * ViewPager class once, later field writes reuse it, and any failed write is only logged.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.DisplayUtils;
import tabs.FixedScroller;

import java.lang.reflect.Field;

public class JViewPager extends ViewPager {

	private Class viewPagerClass;
	private boolean scrollEnabled = true;
	private boolean startedAtLeftEdge = false;

	public JViewPager(Context context) {
		super(context);
		tuneFlingParams();
	}

	public JViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		tuneFlingParams();
	}

	/**
	 * 修改 viewpager 内部的 fling 参数
	 */
	private void tuneFlingParams() {
		if (isInEditMode()) {
			return;
		}

		if (viewPagerClass == null) {
			// Walks up the superclasses until the simple name is ViewPager, because the private
			// fields are declared there and getDeclaredField does not search superclasses.
			viewPagerClass = getClass();
			while (viewPagerClass != null && !"ViewPager".equals(viewPagerClass.getSimpleName())) {
				viewPagerClass = viewPagerClass.getSuperclass();
			}
		}
		try {
			// fling 判定距离改成 5dp
			assert viewPagerClass != null;
			Field field = viewPagerClass.getDeclaredField("mFlingDistance");
			field.setAccessible(true);
			field.set(this, DisplayUtils.dpToPx(5f));
		} catch (Exception e) {
			Logger.d(e.toString());
		}

		try {
			// 最小 fling 速度改成 80dp/s
			Field field = viewPagerClass.getDeclaredField("mMinimumVelocity");
			field.setAccessible(true);
			field.set(this, DisplayUtils.dpToPx(80f));
		} catch (Exception e) {
			Logger.d(e.toString());
		}
	}

	public void setCanScroll(boolean canScroll) {
		this.scrollEnabled = canScroll;
	}

	public void setFixedScroller(int duration) {
		try {
			Field field = viewPagerClass.getDeclaredField("mScroller");
			field.setAccessible(true);
			FixedScroller fixedScroller = new FixedScroller(getContext(),
					duration);
			field.set(this, fixedScroller);
		} catch (Exception e) {
			Logger.d(e.toString());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		// With scrolling switched off, super is skipped entirely, so touches are neither handled
		// nor intercepted.
		if (scrollEnabled) {
			try {
				// An IllegalArgumentException from super is logged and the event is reported as
				// unhandled.
				result = super.onTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				Logger.e(e.toString());
			}
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (scrollEnabled) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// Recorded on each down as true when x lies in the leftmost tenth of the width;
				// e.g. x 100 on a 1080 px pager gives 0.093.
				startedAtLeftEdge = ev.getX() / getWidth() < 0.1f;
			}
			try {
				result = super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				Logger.e(e.toString());
			}
		}
		return result;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// For a negative direction after such a touch, the pager reports that it cannot scroll
		// back, so anyone asking canScrollHorizontally treats its left side as unscrollable.
		if (direction < 0) {
			// touch started near the left edge
			if (startedAtLeftEdge) {
				return false;
			}
		}
		return super.canScrollHorizontally(direction);
	}

}
