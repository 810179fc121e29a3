/*
 * A DaTextView that tints each compound drawable as it is set. It prepares the drawables before
 * the parent's night mode steps and registers a night callback that updates them through the
 * attacher.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher

open class DrawableDaTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DaTextView(context, attrs, defStyle) {

    init {
        setNightCallback(object : NightCallback {
            override fun call() {
                attacher.updateCompoundDrawables()
            }
        })
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)
        // The tinter is reached through the class, not through this view's attacher. Each side is
        // passed even when it is null.
        NightAttacher.drawableTinter.tint(context, left)
        NightAttacher.drawableTinter.tint(context, top)
        NightAttacher.drawableTinter.tint(context, right)
        NightAttacher.drawableTinter.tint(context, bottom)
    }

    override fun applyNightMode() {
        attacher.prepareCompoundDrawables()
        super.applyNightMode()
    }
}
