/*
 * Passes each touch event it receives to an optional bottom view first and then handles the event
 * itself, so a view underneath this overlay also sees the touch stream.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MaskView extends View {
    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View bottomView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (bottomView != null) {
            bottomView.dispatchTouchEvent(event);
        }
        // The bottom view's result is ignored; only this view's own handling decides the return
        // value.
        return super.dispatchTouchEvent(event);
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }
}
