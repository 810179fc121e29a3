package io.belvinor.android.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/**
 * The bar above a topic's pager that drags the slide panel. Its owner decides through
 * {@link #setInterceptFunc} whether the bar takes a gesture away from its children (the same
 * predicate drives the pager container below it).
 */
public class SlideBarLayout extends FrameLayout {
    private Function0<Boolean> interceptFunc;

    public SlideBarLayout(Context context) {
        this(context, null);
    }

    public SlideBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Function0<Boolean> getInterceptFunc() {
        return interceptFunc;
    }

    public void setInterceptFunc(Function0<Boolean> interceptFunc) {
        this.interceptFunc = interceptFunc;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asked on every intercept check; without a predicate the FrameLayout rules apply.
        return (interceptFunc != null && Boolean.TRUE.equals(interceptFunc.invoke())) || super.onInterceptTouchEvent(ev);
    }
}
