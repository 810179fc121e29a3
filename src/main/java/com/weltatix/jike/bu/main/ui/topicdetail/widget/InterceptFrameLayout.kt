/*
 * A FrameLayout whose owner can supply a callback that decides whether touch events are taken away
 * from its child views.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var interceptFunc: (() -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Elvis binds tighter than ||, so a missing callback counts as false. A true result skips
        // the default FrameLayout check entirely.
        return interceptFunc?.invoke() ?: false || super.onInterceptTouchEvent(ev)
    }

    fun setInterceptFunc(func: () -> Boolean) {
        interceptFunc = func
    }
}
