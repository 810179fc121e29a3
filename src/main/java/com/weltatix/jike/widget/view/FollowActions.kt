package com.weltatix.jike.widget.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * Paints a view's background in one colour (a colour value or a colour resource resolved against
 * the view): a shape background keeps its shape and takes the colour, any other is replaced by the
 * plain colour. A non-zero tint resource then tints that background.
 */
class FollowActions private constructor(private val color: Int, private val isResource: Boolean) {

    private var tintResId = 0

    fun tint(tintResId: Int): FollowActions = apply { this.tintResId = tintResId }

    fun into(view: View) {
        val value = if (isResource) ContextCompat.getColor(view.context, color) else color
        val shape = view.background as? GradientDrawable
        if (shape != null) shape.mutate().let { (it as GradientDrawable).setColor(value) } else view.setBackgroundColor(value)
        if (tintResId != 0) {
            ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.context, tintResId))
        }
    }

    companion object {
        @JvmStatic
        fun ofColor(color: Int): FollowActions = FollowActions(color, false)

        @JvmStatic
        fun ofColorRes(colorRes: Int): FollowActions = FollowActions(colorRes, true)
    }
}
