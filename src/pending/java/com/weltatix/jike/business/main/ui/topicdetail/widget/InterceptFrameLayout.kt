/*
 * Lets a predicate supplied by a caller decide when this frame layout intercepts touches meant for
 * its children.
 */
package com.weltatix.jike.business.main.ui.topicdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.weltatix.jike.core.da.view.DaFrameLayout

class InterceptFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        DaFrameLayout(context, attrs, defStyleAttr) {

    private var interceptFunc: (() -> Boolean)? = null

    fun setInterceptFunc(func: () -> Boolean) {
        interceptFunc = func
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The predicate runs on every intercept check, and when it returns true the parent's rule
        // is skipped; with no predicate set, the parent's rule alone decides.
        return interceptFunc?.invoke() == true || super.onInterceptTouchEvent(ev)
    }
}
