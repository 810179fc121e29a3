package com.weltatix.jike.widget.view

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.weltatix.jike.R

/**
 * Styles a view's background: a fill colour, a border, corner radii, and the view's outline
 * (clipped to the rounded corners) and elevation. Lengths are in dp. A styler that sets no colour
 * keeps the view's own GradientDrawable background and changes only what it sets, so a colour and
 * a border or corner style may be applied to one view in two steps.
 */
class ViewStyler private constructor() {

    @ColorRes private var fill = 0
    @ColorRes private var stroke = 0
    private var radius = -1f
    private var strokeWidth = 1f
    private var elevation = -1f
    private var clip = false

    fun cornerRadius(radius: Float): ViewStyler = apply { this.radius = radius }

    fun strokeWidth(width: Float): ViewStyler = apply { strokeWidth = width }

    /** The fill colour, beside a border (the chat's unknown-message row). */
    fun color(@ColorRes color: Int): ViewStyler = apply { fill = color }

    fun elevation(elevation: Int): ViewStyler = apply { this.elevation = elevation.toFloat() }

    fun applyTo(view: View) {
        val density = view.resources.displayMetrics.density
        val old = view.background
        val drawable = if (fill == 0 && old is GradientDrawable) old.mutate() as GradientDrawable else GradientDrawable()
        if (fill != 0) drawable.setColor(ContextCompat.getColor(view.context, fill))
        if (stroke != 0) drawable.setStroke((strokeWidth * density).toInt().coerceAtLeast(1), ContextCompat.getColor(view.context, stroke))
        val r = (if (radius >= 0) radius else if (clip) DEFAULT_RADIUS else -1f) * density
        if (r >= 0) drawable.cornerRadius = r
        view.background = drawable
        if (clip) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) =
                    outline.setRoundRect(0, 0, v.width, v.height, minOf(r, minOf(v.width, v.height) / 2f))
            }
            view.clipToOutline = true
        }
        if (elevation >= 0) view.elevation = elevation * density
    }

    fun update(view: View) = applyTo(view)

    fun into(view: View) = applyTo(view)

    companion object {
        private const val DEFAULT_RADIUS = 8f

        @JvmStatic fun background(@ColorRes color: Int) = ViewStyler().apply { fill = color }

        @JvmStatic fun bg(@ColorRes color: Int) = background(color)

        @JvmStatic fun of(@ColorRes color: Int) = background(color)

        /** A border (1 dp unless [strokeWidth] says), in the divider's colour unless given. */
        @JvmStatic fun stroke(@ColorRes color: Int = R.color.jike_divider_gray) = ViewStyler().apply { stroke = color }

        /** Rounds the view's corners and clips it to them, on its own background. */
        @JvmStatic fun roundedCorner() = ViewStyler().apply { clip = true }
    }
}
