/*
 * Records whether a touch gesture is still in progress inside this coordinator layout, so other
 * code can query it through isTouchActive. The flag is updated for every dispatched event before
 * normal dispatch runs.
 */
package com.weltatix.jike.view.widget.appbarrefresh;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RefreshCoordinatorLayout extends CoordinatorLayout {
    private boolean touchActive;

    public RefreshCoordinatorLayout(Context context) {
        super(context);
    }

    public RefreshCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every action other than UP or CANCEL, including DOWN, MOVE and pointer changes, counts
        // as active, so the flag clears only when the gesture ends.
        touchActive = ev.getActionMasked() != MotionEvent.ACTION_UP && ev.getActionMasked() != MotionEvent.ACTION_CANCEL;
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchActive() {
        return touchActive;
    }
}
