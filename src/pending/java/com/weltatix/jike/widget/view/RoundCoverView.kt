/*
 * View that hands all drawing to a CoverDrawHelper built with a corner radius from rc_radius, 4dp
 * by default.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.widget.CoverDrawHelper
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.dpToPxF

/**
 * 一个圆角的纯色背景封面
 */
class RoundCoverView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val coverDrawer: CoverDrawHelper

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundCoverView)
        val radius = a.getDimension(R.styleable.RoundCoverView_rc_radius, context.dpToPxF(4f))
        // The radius is read before recycling, since the TypedArray must not be used afterwards.
        a.recycle()
        // The helper is given invalidate() as a callback so it can request redraws of this view.
        coverDrawer = CoverDrawHelper(context, radius) { invalidate() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        coverDrawer.draw(canvas)
    }

    fun setColorRes(colorRes: Int) {
        coverDrawer.setColorRes(colorRes)
    }
}
