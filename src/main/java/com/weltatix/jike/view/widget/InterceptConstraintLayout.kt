/*
 * Lets a caller-supplied predicate steal touch events from the children. If it returns true, or
 * the normal ConstraintLayout logic intercepts, the gesture goes to this layout.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var interceptListener: ((MotionEvent) -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A null listener counts as false, so only the default interception applies.
        return interceptListener?.invoke(ev) ?: false || super.onInterceptTouchEvent(ev)
    }

    fun setOnInterceptListener(listener: (ev: MotionEvent) -> Boolean) {
        interceptListener = listener
    }
}
