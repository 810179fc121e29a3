/*
 * A ViewPager that logs and swallows IllegalArgumentException from touch handling and returns
 * false in that case. It intercepts touches only while the "recommend" feature flag is enabled.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltatix.jike.core.log.Logger;

import com.weltatix.jike.util.FeatureFlags;

public class JikeViewPager extends ViewPager {

    public JikeViewPager(Context context) {
        super(context);
    }

    public JikeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.e(e.toString());
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off, this method never intercepts, so a drag that a child handles stays
        // with that child.
        try {
            if (FeatureFlags.get("recommend").isEnabled()) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            Logger.e(e.toString());
        }
        return false;
    }
}
