/*
 * Coloured text span whose look and click behaviour come from a builder lambda run once at
 * construction. validate() rejects a missing colour, so the later color!! never throws. The span
 * is clickable only when a clickBlock was given.
 */
package text.span

import android.graphics.Color
import android.text.TextPaint
import android.view.View

open class ColorClickSpan(paramConfig: (ColorClickSpanBuilder) -> Unit) :
    BaseClickSpan() {
    private val config = ColorClickSpanBuilder().also(paramConfig).also {
        it.validate()
    }
    private val color = config.color!!
    private var highlight: Int = 0

    override fun isUnderlined(): Boolean = config.isUnderlined

    override fun isClickable(): Boolean = config.clickBlock != null

    override fun onSpanClick(widget: View) {
        config.clickBlock?.invoke(widget)
    }

    // Same color with an alpha of 51 (20%)
    override fun getBackgroundColor(): Int =
        Color.argb(51, Color.red(color), Color.green(color), Color.blue(color))

    override fun onHighlight(widget: View, highlights: Int) {
        // The stored value becomes the background colour in updateDrawState, and invalidate makes
        // the change visible.
        this.highlight = highlights
        widget.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // Underlining of drawn text follows isUnderlineText (default false), not isUnderlined.
        ds.isUnderlineText = config.isUnderlineText
        ds.bgColor = highlight
    }

    class ColorClickSpanBuilder {
        var color: Int? = null
        var clickBlock: ((View) -> Unit)? = null
        var isUnderlined: Boolean = true
        var isUnderlineText: Boolean = false

        fun validate() {
            requireNotNull(color) { "Please set color for ColorClickSpan" }
        }
    }
}
