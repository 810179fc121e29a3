/*
 * A clickable text span that opens its url through Navigator when clicked. It paints text with a
 * fixed color and an optional underline, plus a background tint while highlighted.
 */
package app.feed3

import android.text.TextPaint
import android.view.View
import app.theme.getColor
import app.util.AppContext
import com.weltatix.jike.R
import route.Navigator
import text.span.BaseClickSpan

open class LinkSpan(private val url: String, private val color: Int, private val underline: Boolean) : BaseClickSpan() {

    private var bgColor = 0

    override fun onSpanClick(widget: View) {
        Navigator.openUrl(widget.context, url)
    }

    override fun getBackgroundColor() = getColor(AppContext.getApp(), R.color.inputUserBackgroundColor)

    /**
     * Stores the highlight color for the next updateDrawState and invalidates the view so the span
     * repaints with it.
     */
    override fun onHighlight(v: View, color: Int) {
        bgColor = color
        v.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
        ds.bgColor = bgColor
    }

    override fun isClickable(): Boolean = true

}
