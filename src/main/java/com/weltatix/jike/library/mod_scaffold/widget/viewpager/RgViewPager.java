/*
 * ViewPager whose touch scrolling can be switched off, and which refuses backward scrolling for
 * gestures that start near its left edge. On construction it lowers the fling distance and the
 * minimum fling velocity by writing ViewPager's private fields through reflection. The class it
 * finds for this is cached in viewPagerClass, and setFixedScroller later reuses it to swap in a
 * FixedScroller. onInterceptTouchEvent writes atLeftEdge on each down event, and
 * canScrollHorizontally reads it.
 */
package com.weltatix.jike.library.mod_scaffold.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import tabs.FixedScroller;

import java.lang.reflect.Field;

import app.logging.LogForest;
import app.theme.DimensionsKt;

/**
 * ViewPager whose scrolling can be turned off; swipes that start near the left edge
 * are not taken as backward scrolls.
 */
public class RgViewPager extends ViewPager {

    /**
     * Set on each gesture's down event; true when the touch starts in the left 10% of the width.
     */
    private boolean atLeftEdge;
    /**
     * Nearest superclass whose simple name is ViewPager, resolved in tuneScrollParams; it stays
     * null in edit mode because that method returns early.
     */
    private Class viewPagerClass;
    /**
     * When false, both touch handlers return false at once and canScrollHorizontally reports no
     * scrolling in either direction.
     */
    private boolean canScroll = true;

    public RgViewPager(Context context) {
        this(context, null);
    }

    public RgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tuneScrollParams();
    }

    private void tuneScrollParams() {
        if (isInEditMode()) {
            return;
        }
        if (viewPagerClass == null) {
            viewPagerClass = getClass();
            // Walks up the hierarchy so that subclasses still reach the declared fields. If no
            // class is named ViewPager the result is null, the getDeclaredField calls below throw
            // into their catch blocks, and the stock values stay.
            while (viewPagerClass != null && !"ViewPager".equals(viewPagerClass.getSimpleName())) {
                viewPagerClass = viewPagerClass.getSuperclass();
            }
        }
        // lower the fling thresholds of the private ViewPager fields via reflection
        try {
            // Each field is written in its own try block, so a failure on one does not stop the
            // other.
            Field field = viewPagerClass.getDeclaredField("mFlingDistance");
            field.setAccessible(true);
            field.set(this, DimensionsKt.viewDipToPx(this, 5));
        } catch (Exception e) {
            LogForest.INSTANCE.warn(null, e);
        }
        try {
            Field field = viewPagerClass.getDeclaredField("mMinimumVelocity");
            field.setAccessible(true);
            field.set(this, DimensionsKt.viewDipToPx(this, 80));
        } catch (Exception e) {
            LogForest.INSTANCE.warn(null, e);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!canScroll) {
            return false;
        }
        // A negative direction means scrolling back toward earlier pages; it is denied while the
        // current gesture began in the left edge strip.
        if (direction < 0 && atLeftEdge) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Example: with width 1080, x 100 gives about 0.093, so the flag is true; x 120 gives
            // 0.111, so it is false. A zero width makes the ratio infinite or NaN, and the flag is
            // then false.
            atLeftEdge = event.getX() / getWidth() < 0.1f;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore this error
            LogForest.INSTANCE.error(null, e);
            // Returning false treats the event as not intercepted, leaving it to the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore this error
            LogForest.INSTANCE.error(null, e);
            return false;
        }
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    /**
     * Only sets the flag; it takes effect from the next touch event or scroll query.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }


    /**
     * Replaces ViewPager's private mScroller with a FixedScroller built with the given duration,
     * using the class resolved in the constructor; any failure is logged and the current scroller
     * is kept.
     */
    public void setFixedScroller(int duration) {
        try {
            Field field = viewPagerClass.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedScroller(getContext(), duration));
        } catch (Exception e) {
            LogForest.INSTANCE.warn(null, e);
        }
    }
}
