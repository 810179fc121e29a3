/*
 * An AppBarLayout that takes part in night mode by passing each NightModeView call to a
 * NightAttacher built from its XML attributes. applyNightMode applies the background and then
 * refreshes.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

open class DaAppbarLayout : AppBarLayout, NightModeView {

    /**
     * Assigned only outside the layout editor. Every method below uses it, so they all need a
     * runtime instance.
     */
    private lateinit var attacher: NightAttacher

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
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
