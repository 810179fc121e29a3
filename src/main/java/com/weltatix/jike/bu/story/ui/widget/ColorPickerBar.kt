package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.story.publish.StoryColorScheme

/**
 * A row of colour swatches, one per story colour scheme. Tapping a swatch marks it as chosen and
 * reports its scheme.
 */
class ColorPickerBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var callback: ((StoryColorScheme) -> Unit)? = null
    private var selectedView: View? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        StoryColorScheme.schemes.forEach { addView(createSwatch(it)) }
    }

    fun setColorSelectedCallback(callback: (StoryColorScheme) -> Unit) {
        this.callback = callback
    }

    private fun createSwatch(scheme: StoryColorScheme): View {
        val density = resources.displayMetrics.density
        val size = (24 * density).toInt()
        return View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, scheme.primary))
                setStroke((2 * density).toInt(), Color.WHITE)
            }
            layoutParams = LayoutParams(size, size).apply {
                marginStart = (6 * density).toInt()
                marginEnd = (6 * density).toInt()
            }
            setOnClickListener { view ->
                select(view)
                callback?.invoke(scheme)
            }
        }
    }

    private fun select(view: View) {
        selectedView?.run {
            scaleX = 1f
            scaleY = 1f
        }
        view.scaleX = 1.25f
        view.scaleY = 1.25f
        selectedView = view
    }
}
