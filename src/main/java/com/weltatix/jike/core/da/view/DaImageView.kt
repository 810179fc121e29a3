/*
 * An image view that adds night mode handling, a shadow flag and a circle border drawn by
 * CircleViewHelper. init reads disable_shadow before the NightAttacher is built and passes it on
 * at once. Later changes go through setNeedImageShadow. applyNightMode ends with invalidate, so
 * onDraw repaints the circle over the image.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weltatix.jike.core.R
import com.weltatix.jike.core.circle.CircleViewHelper
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView
import com.weltatix.jike.ktx.common.withStyledAttributes

open class DaImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle), NightModeView {

    /**
     * Protected so subclasses can change it. The attacher only sees the changes made through
     * setNeedImageShadow or applyNightMode.
     */
    protected var disableShadow: Boolean = false

    private val clickDelegate = ClickDelegate()

    protected lateinit var attacher: NightAttacher
    private lateinit var circleViewHelper: CircleViewHelper

    init {
        // Must run before the attacher is created, because the attacher copies this flag right
        // after construction.
        withStyledAttributes(attrs, R.styleable.DaImageView) {
            disableShadow = getBoolean(R.styleable.DaImageView_disable_shadow, false)
        }
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
            attacher.disableShadow = disableShadow
            circleViewHelper = CircleViewHelper(this)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener == null || listener is ClickDelegate.DaClickMarker) {
            super.setOnClickListener(listener)
        } else {
            clickDelegate.attach(this, listener)
        }
    }

    /**
     * Inverts its argument: passing false sets disableShadow to true on both the view and the
     * attacher.
     */
    fun setNeedImageShadow(needImageShadow: Boolean) {
        disableShadow = !needImageShadow
        attacher.disableShadow = disableShadow
    }

    override fun applyNightMode() {
        // Only ever clears the attacher flag. When shadows are disabled, the attacher keeps its
        // current value.
        if (!disableShadow) {
            attacher.disableShadow = false
        }
        attacher.applyBackground()
        attacher.refresh()
        invalidate()
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }

    fun setCircleBorder(borderColor: Int, borderWidth: Float) {
        circleViewHelper.setCircleBorder(borderColor, borderWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skipped in the layout editor, where circleViewHelper is never created.
        if (!isInEditMode) {
            circleViewHelper.draw(canvas)
        }
    }
}
