/*
 * ViewGroup that passes each touch event dispatched to it to an optional listener before normal
 * dispatch. The listener's return is ignored and the result always comes from super, so dispatch
 * behaves as in the base class.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltatix.jike.widget.view.base.BaseViewGroup;

/**
 * 一个ViewGroup,可以设置一个监听器,dispatchTouchEvent的时候可以回调给外部.其余功能与普通ViewGroup相同
 */
public class InterceptTouchView extends BaseViewGroup {

    private rx.b.c_2<View, MotionEvent> touchInterceptListener;

    public void setOnTouchInterceptListener(rx.b.c_2<View, MotionEvent> touchInterceptListener) {
        this.touchInterceptListener = touchInterceptListener;
    }

    public InterceptTouchView(Context context) {
        super(context);
    }

    public InterceptTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a listener, this is a plain dispatch.
        if (this.touchInterceptListener != null) {
            // Called with this view and the event before any child sees the event.
            this.touchInterceptListener.a(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
