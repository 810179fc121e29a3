/*
 * Always-clickable span that runs the given lambda on click, with a transparent background and no
 * highlight handling.
 */
package text.span

import android.graphics.Color
import android.view.View

class ClickBlockSpan(
    val color: Int,
    private val clickBlock: (View) -> Unit
) : BaseClickSpan() {

    override fun isClickable(): Boolean = true

    override fun onSpanClick(widget: View) {
        clickBlock.invoke(widget)
    }

    override fun getBackgroundColor(): Int = Color.TRANSPARENT

    override fun onHighlight(widget: View, highlights: Int) {
        // do nothing
    }
}
