package com.weltatix.jike.widget.view

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Styles a view's background: a fill colour, a border (colour and width), corner radii, and the
 * view's outline (clipped to the rounded corners) and elevation. Lengths are in dp. A styler that
 * sets no colour keeps the view's own GradientDrawable background and changes only what it sets,
 * so a colour and a corner style may be applied to one view in two steps.
 */
class ViewStyler private constructor() {

    private var fillRes = 0
    private var fillColor: Int? = null
    private var strokeRes = 0
    private var strokeWidth = -1f
    private var radius = -1f
    private var cornerMask = ALL_CORNERS
    private var elevation = -1f
    private var alpha = -1f
    private var clip = false

    fun radius(radius: Float): ViewStyler = apply { this.radius = radius }

    fun radius(radius: Int): ViewStyler = radius(radius.toFloat())

    fun cornerRadius(radius: Float): ViewStyler = radius(radius)

    fun cornerRadius(radius: Int): ViewStyler = radius(radius.toFloat())

    fun corner(radius: Float): ViewStyler = radius(radius)

    fun withInterpolator(radius: Float): ViewStyler = radius(radius)

    /** Rounds only the corners in the mask: 1 top left, 2 top right, 4 bottom right, 8 bottom left. */
    fun corners(mask: Int): ViewStyler = apply { cornerMask = mask }

    fun strokeWidth(width: Float): ViewStyler = apply { strokeWidth = width }

    fun strokeWidth(width: Int): ViewStyler = strokeWidth(width.toFloat())

    fun strokeColor(@ColorRes color: Int): ViewStyler = apply { strokeRes = color }

    fun elevation(elevation: Float): ViewStyler = apply { this.elevation = elevation }

    fun elevation(elevation: Int): ViewStyler = elevation(elevation.toFloat())

    fun alpha(alpha: Float): ViewStyler = apply { this.alpha = alpha }

    fun applyTo(view: View) {
        val density = view.resources.displayMetrics.density
        val fill = fillColor ?: if (fillRes != 0) ContextCompat.getColor(view.context, fillRes) else null
        val old = view.background
        val drawable = if (fill == null && old is GradientDrawable) old.mutate() as GradientDrawable else GradientDrawable()
        if (fill != null) drawable.setColor(fill)
        if (strokeRes != 0 || strokeWidth >= 0) {
            val color = ContextCompat.getColor(view.context, if (strokeRes != 0) strokeRes else DEFAULT_STROKE)
            drawable.setStroke(((if (strokeWidth >= 0) strokeWidth else 1f) * density).toInt().coerceAtLeast(1), color)
        }
        val r = if (radius >= 0) minOf(radius, MAX_RADIUS) * density else if (clip) DEFAULT_RADIUS * density else -1f
        if (r >= 0) {
            val c = FloatArray(8) { i -> if (cornerMask and CORNER_BITS[i / 2] != 0) r else 0f }
            drawable.cornerRadii = c
        }
        view.background = drawable
        if (clip && r >= 0) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) =
                    outline.setRoundRect(0, 0, v.width, v.height, minOf(r, minOf(v.width, v.height) / 2f))
            }
            view.clipToOutline = true
        }
        if (elevation >= 0) view.elevation = elevation * density
        if (alpha >= 0) view.alpha = alpha
    }

    fun into(view: View) = applyTo(view)

    fun update(view: View) = applyTo(view)

    fun apply(view: View) = applyTo(view)

    fun on(view: View) = applyTo(view)

    companion object {
        private const val ALL_CORNERS = 15
        private const val DEFAULT_RADIUS = 8f
        private const val MAX_RADIUS = 10000f
        private val DEFAULT_STROKE = com.weltatix.jike.R.color.jike_divider_gray
        private val CORNER_BITS = intArrayOf(1, 2, 4, 8)

        private fun filled(@ColorRes color: Int) = ViewStyler().apply { fillRes = color }

        @JvmStatic fun background(@ColorRes color: Int) = filled(color)

        @JvmStatic fun bg(@ColorRes color: Int) = filled(color)

        @JvmStatic fun solid(@ColorRes color: Int) = filled(color)

        @JvmStatic fun withColor(@ColorRes color: Int) = filled(color)

        @JvmStatic fun color(@ColorRes color: Int) = filled(color)

        @JvmStatic fun of(@ColorRes color: Int) = filled(color)

        @JvmStatic fun backgroundColor(@ColorRes color: Int) = filled(color)

        /** A fill of a colour value rather than a resource. */
        @JvmStatic fun create(color: Int) = ViewStyler().apply { fillColor = color }

        @JvmStatic fun stroke(@ColorRes color: Int = DEFAULT_STROKE) = ViewStyler().strokeColor(color)

        /** Kotlin only: a static strokeColor would clash with the member on the JVM. */
        fun strokeColor(@ColorRes color: Int) = ViewStyler().strokeColor(color)

        @JvmStatic fun border(@ColorRes color: Int) = ViewStyler().strokeColor(color)

        /** A fill with a border, the border's colour given later or the divider's. */
        @JvmStatic fun bordered(@ColorRes color: Int) = filled(color).strokeWidth(1f)

        /** Clips the view to rounded corners, on its own background. */
        @JvmStatic fun roundedCorner() = ViewStyler().apply { clip = true }

        @JvmStatic fun roundedCorners() = roundedCorner()

        @JvmStatic fun shadow() = roundedCorner()
    }
}
