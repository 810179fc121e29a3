/*
 * A FrameLayout wired like the other Da layouts. Plain click listeners pass through a
 * ClickDelegate, and night mode calls go to a NightAttacher built from the XML attributes, which
 * applies the background first and refreshes last.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

open class DaFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), NightModeView {

    private val clickDelegate = ClickDelegate()
    /**
     * Only assigned outside edit mode. Calling the night methods in the layout editor would read
     * an uninitialized lateinit property and throw.
     */
    private lateinit var attacher: NightAttacher


    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Null or a marker listener bypasses the delegate and goes to FrameLayout directly.
        if (listener == null || listener is ClickDelegate.DaClickMarker) {
            super.setOnClickListener(listener)
        } else {
            clickDelegate.attach(this, listener)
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
}
