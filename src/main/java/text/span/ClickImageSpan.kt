/*
 * Image span that draws its drawable vertically centred on its line's text and carries a
 * ClickBlockSpan, returned from getTag, for click handling. getSize widens the line's font metrics
 * to fit the image via SpanMetrics. draw finds the line through the TextView's layout to compute
 * the vertical offset.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

class ClickImageSpan(
    private val textView: TextView,
    drawable: Drawable,
    clickBlock: (View) -> Unit
) : ImageSpan(drawable), ClickSpanDelegate {
    private val clickSpan = ClickBlockSpan(drawable.bounds.width(), clickBlock)
    private var cachedDrawable: WeakReference<Drawable>? = null

    /**
     * Re-reads drawable when the weak reference is absent or cleared, then caches it again.
     */
    private fun getCachedDrawable(): Drawable? = cachedDrawable?.get().let {
        if (it == null) {
            val d = drawable
            cachedDrawable = WeakReference(d)
            d
        } else it
    }

    override fun isUnderlined(): Boolean = false

    override fun getTag(): Any = clickSpan

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val img = getCachedDrawable() ?: return
        canvas.save()
        val verticalCenter = top + (bottom - top) / 2
        // Requires textView.layout to be non-null, which holds once the view has been laid out and
        // is drawing.
        val line = textView.layout.getLineForVertical(verticalCenter)
        val lineBaseline = textView.layout.getLineBaseline(line)
        // The baseline is passed relative to the line top. SpanMetrics returns 0 for images taller
        // than the font, so those draw at the top.
        val translateY = top + SpanMetrics.calcTextOffset(
            paint.fontMetrics,
            drawable.bounds.height(),
            lineBaseline - top
        )
        canvas.translate(x, translateY)
        img.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {
        val size: Int = super.getSize(paint, text, start, end, fm)
        if (fm != null) {
            val fontM = paint.fontMetrics
            SpanMetrics.adjustImageMetrics(fm, fontM, drawable)
        }
        return size
    }
}
