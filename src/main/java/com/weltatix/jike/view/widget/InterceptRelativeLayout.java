/*
 * Lets outside code decide, event by event, whether this layout takes a gesture away from its
 * children, and otherwise falls back to normal RelativeLayout interception.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    private OnInterceptListener interceptListener;

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this view's onTouchEvent and cancels it
        // for the child.
        if (interceptListener != null && interceptListener.onIntercept(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptListener(OnInterceptListener listener) {
        this.interceptListener = listener;
    }

    public interface OnInterceptListener {
        boolean onIntercept(MotionEvent ev);
    }
}
