/*
 * Base for clickable text spans. onClick drops a click when ClickDebouncer sees a quick repeat of
 * this same span; otherwise it calls the subclass's onSpanClick.
 */
package text.span

import android.text.style.ClickableSpan
import android.view.View

abstract class BaseClickSpan : ClickableSpan(), ClickSpanDelegate {
    private var disabled = false

    abstract fun isClickable(): Boolean

    abstract fun onSpanClick(widget: View)

    abstract fun getBackgroundColor(): Int

    abstract fun onHighlight(widget: View, highlights: Int)

    override fun onClick(widget: View) {
        if (disabled || ClickDebouncer.isDuplicateClick(this)) return
        onSpanClick(widget)
    }
}
