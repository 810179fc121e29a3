/*
 * A clickable text span that draws its text colour, an optional underline and a highlight
 * background set from outside. A click runs the given action, or else opens the URL.
 */
package app.uikit

import android.content.Context
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.support.ConfigSupportHolder
import app.theme.color
import com.weltatix.jike.library.widget.R
import text.span.BaseClickSpan

class LinkSpan internal constructor(
  private val url: String,
  private @ColorInt val textColor: Int,
  @ColorInt private val pressedColor: Int,
  private val underlined: Boolean,
  private val clickAction: ((Context) -> Unit)?,
) : BaseClickSpan() {

  override fun isClickable(): Boolean = true

  @ColorInt
  override fun getBackgroundColor(): Int = pressedColor

  /**
   * Zero until onHighlight sets it; updateDrawState copies it to the paint, and invalidate makes
   * the view redraw with it.
   */
  private var bgColor: Int = 0

  override fun onHighlight(v: View, @ColorInt color: Int) {
    bgColor = color
    v.invalidate()
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = textColor
    ds.isUnderlineText = underlined
    ds.bgColor = bgColor
  }

  /**
   * A supplied clickAction replaces opening the URL, and it receives the widget's context.
   */
  override fun onSpanClick(widget: View) {
    if (clickAction != null) {
      clickAction.invoke(widget.context)
    } else {
      ConfigSupportHolder.support.openUrl(widget.context, url)
    }
  }

  companion object {
    /**
     * Resolves both colours from the context here, so the span holds fixed colour ints and never
     * underlines.
     */
    @Suppress("MagicNumber")
    fun create(
      context: Context,
      url: String,
      @ColorRes colorRes: Int = R.color.tint_jikeBlue,
      clickAction: ((Context) -> Unit)? = null,
    ): LinkSpan {
      return LinkSpan(
        url = url,
        textColor = context.color(colorRes),
        pressedColor = context.color(R.color.black_ar08),
        underlined = false,
        clickAction = clickAction
      )
    }
  }
}
