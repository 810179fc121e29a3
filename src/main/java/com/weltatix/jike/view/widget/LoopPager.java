/*
 * Banner pager that advances on its own and wraps around without end. transformList pads the list
 * with two copies of each end. The timer task built in init steps forward every five seconds, and
 * the page listener jumps without animation from a padding copy to the matching real page once
 * scrolling goes idle. A drag stops the timer and touch pauses stepping, while disableTouch
 * swallows input as the pager settles onto a padding page. onResume and onPause start and stop the
 * timer, which only starts while the view is visible to the user, focused and attached.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import com.weltatix.jike.library.data.server.meta.type.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class LoopPager extends RgViewPager {

    /**
     * Interval in milliseconds between automatic page advances.
     */
    private static final int DELAY = 5000;
    /**
     * Set while settling onto padding position 1 or count-2; while true, setCurrentItem(int) is
     * ignored and dispatchTouchEvent consumes each event.
     */
    private boolean disableTouch = false;
    /**
     * Cleared during touch down and move, so the timer task skips its step but keeps rescheduling
     * itself.
     */
    private boolean mAutoPlay = true;
    private Handler mHandler;
    private Runnable mTask;
    private TouchInterceptor touchInterceptor = new TouchInterceptor();
    /**
     * Starts false, so onResume posts nothing until setUserVisibleHint(true) has been called.
     */
    private boolean mIsVisibleToUser;

    public LoopPager(Context context) {
        super(context);
        init();
    }

    public LoopPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Lists under two items come back unchanged; otherwise the last two are prepended and the
     * first two appended, e.g. [A,B,C,D] becomes [C,D,A,B,C,D,A,B], so real items sit at positions
     * 2 to n+1 and the count is n+4.
     */
    public static List<Banner> transformList(List<Banner> banners) {
        if (banners.size() < 2) {
            return banners;
        }
        List<Banner> bs = new ArrayList<>(banners.size() + 4);

        Banner first = banners.get(0);
        Banner second = banners.get(1);
        Banner last = banners.get(banners.size() - 1);
        Banner lastSecond = banners.get(banners.size() - 2);

        // Add the last two items to the head.
        bs.addAll(banners);
        // Inserting last at 0 and then lastSecond at 0 leaves lastSecond first, keeping the
        // original order of the head copy.
        bs.add(0, last);
        bs.add(0, lastSecond);

        // Add the first two items to the tail.
        bs.add(first);
        bs.add(second);

        return bs;
    }

    private void init() {
        mHandler = new Handler();
        mTask = () -> {
            if (mAutoPlay) {
                // Returns without reposting when there are under two pages, ending the timer chain
                // until onResume or an idle scroll posts it again.
                if (isAdapterInvalid()) {
                    return;
                }
                // Position count-2 copies the first banner, so the pager jumps without animation
                // to its real position 2.
                if (getCurrentItem() == getAdapter().getCount() - 2) {
                    setCurrentItem(2, false);
                } else {
                    // The current item is below count, so the modulo leaves it unchanged and this
                    // animates one step; with count 8 at position 4 it moves to 5. It goes through
                    // the override, so it is skipped while disableTouch is set.
                    setCurrentItem((getCurrentItem() % (getAdapter().getCount() + 1)) + 1);
                }
            }
            // Reposts even when mAutoPlay is false; every other poster removes the task first, so
            // only one chain runs.
            mHandler.postDelayed(mTask, DELAY);
        };
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int i) {
                if (isAdapterInvalid()) {
                    return;
                }
                int currentPosition = getCurrentItem();
                switch (i) {
                    case SCROLL_STATE_DRAGGING:
                        // A drag stops the timer; the task is posted again once scrolling turns
                        // idle.
                        mHandler.removeCallbacks(mTask);
                        break;
                    case SCROLL_STATE_SETTLING:
                        // Positions 1 and count-2 hold padding copies; touch is blocked so the
                        // user cannot drag past them before the jump at idle.
                        if (currentPosition == 1) {
                            disableTouch = true;
                        } else if (currentPosition == getAdapter().getCount() - 2) {
                            disableTouch = true;
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        if (currentPosition == 1) {
                            // Position 1 copies the last banner, whose real position is count-3;
                            // with four banners the count is 8 and the jump goes to 5, which is
                            // n+1.
                            setCurrentItem(getAdapter().getCount() - 3, false);
                            disableTouch = false;
                        } else if (currentPosition == getAdapter().getCount() - 2) {
                            // Position count-2 copies the first banner, whose real position is 2.
                            setCurrentItem(2, false);
                            disableTouch = false;
                        }
                        mHandler.removeCallbacks(mTask);
                        mHandler.postDelayed(mTask, DELAY);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only events that pass dispatchTouchEvent reach here, so touches swallowed while
        // disableTouch is set leave mAutoPlay unchanged.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mAutoPlay = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mAutoPlay = true;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        if (disableTouch) {
            return;
        }
        super.setCurrentItem(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent is asked on every event, before the disableTouch check, whether to stay out
        // of intercepting, as decided by touchInterceptor.
        getParent().requestDisallowInterceptTouchEvent(touchInterceptor.shouldDisallowIntercept(ev));
        if (disableTouch) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAdapterInvalid() {
        // With fewer than two pages transformList adds no padding, so the positional jumps would
        // not apply.
        return getAdapter() == null || getAdapter().getCount() < 2;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            onResume();
        } else {
            onPause();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
    }

    public void onResume() {
        // All three conditions must hold; removing before posting keeps a single task chain.
        if (mIsVisibleToUser && hasWindowFocus() && ViewCompat.isAttachedToWindow(this)) {
            mHandler.removeCallbacks(mTask);
            mHandler.postDelayed(mTask, DELAY);
        }
    }

    public void onPause() {
        mHandler.removeCallbacks(mTask);
    }
}
