package com.weltatix.jike.library.widget.view.scrollparallax

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that covers the view (centre-crop) and slides through it as the view scrolls across the
 * window: at the bottom of the window the image's top shows, at the top its bottom.
 */
class ScrollParallaxImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val location = IntArray(2)
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { invalidate() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val d = drawable
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val dw = d?.intrinsicWidth ?: 0
        val dh = d?.intrinsicHeight ?: 0
        if (d == null || w <= 0 || h <= 0 || dw <= 0 || dh <= 0) {
            super.onDraw(canvas)
            return
        }
        val scale = maxOf(w.toFloat() / dw, h.toFloat() / dh)
        val scaledWidth = dw * scale
        val scaledHeight = dh * scale
        getLocationInWindow(location)
        val windowHeight = rootView.height
        // 0 while the view enters at the bottom of the window, 1 when it leaves at the top
        val progress = if (windowHeight <= 0) 0.5f
        else ((windowHeight - location[1]).toFloat() / (windowHeight + height)).coerceIn(0f, 1f)
        val dx = (w - scaledWidth) / 2f
        val dy = (h - scaledHeight) * progress
        val save = canvas.save()
        canvas.clipRect(paddingLeft, paddingTop, paddingLeft + w, paddingTop + h)
        canvas.translate(paddingLeft + dx, paddingTop + dy)
        canvas.scale(scale, scale)
        d.setBounds(0, 0, dw, dh)
        d.draw(canvas)
        canvas.restoreToCount(save)
    }
}
