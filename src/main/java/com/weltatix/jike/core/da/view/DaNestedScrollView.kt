/*
 * A NestedScrollView that takes part in night mode through a NightAttacher but has no
 * ClickDelegate. It accepts only null or DaClickMarker click listeners, and its touch overrides
 * return the base class results unchanged.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

open class DaNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle), NightModeView {
    /**
     * Built only outside edit mode. applyNightMode and both setNightCallback overloads need it.
     */
    private lateinit var attacher: NightAttacher

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // A plain listener reaches neither the platform setter nor any delegate, so the call
        // leaves the current listener as it was.
        if (listener == null || listener is ClickDelegate.DaClickMarker) {
            super.setOnClickListener(listener)
        } else {
            // 其他监听器不设置
        }
    }

    override fun applyNightMode() {
        attacher.applyBackground()
        attacher.refresh()
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }

    /**
     * Returns the NestedScrollView result as it is, so interception and scrolling follow the base
     * class.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }
}
