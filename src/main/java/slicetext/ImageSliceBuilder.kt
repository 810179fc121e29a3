/*
 * Builds two text slices that show a tinted icon followed by a clickable label, both wired to the
 * same click callback. buildSlices resolves the theme colour, tints and sizes the drawable, and
 * wraps the drawable in an image span and the label in a colour click span. buildText joins those
 * slices into styled text through SliceTextView2.toSpannable.
 */
package slicetext

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import app.theme.dipToPx
import app.theme.color as getThemeColor
import app.util.DrawableUtils
import text.span.ClickImageSpan
import text.span.ColorClickSpan

class ImageSliceBuilder(
    private val textView: TextView,
    private val drawableRes: Int,
    private val iconColorRes: Int
) {

    /**
     * Read each time buildSlices runs, so a new size only affects slices built afterwards.
     */
    var drawableSize = textView.context.dipToPx(16)

    /**
     * The current lambda is captured into both spans at build time, so reassigning it later
     * doesn't change slices already built.
     */
    var onImageClick: (View) -> Unit = {}

    fun buildSlices(): List<TextSlice> {
        val iconColor = textView.context.getThemeColor(iconColorRes)
        val drawable : Drawable = DrawableUtils.getTintedDrawable(textView.context, drawableRes, iconColor).apply {
            setBounds(0, 0, drawableSize, drawableSize)
        }

        // A single zero-width no-break character gives the image span exactly one character to
        // cover.
        val textSlice = TextSlice("\ufeff", ClickImageSpan(textView, drawable, onImageClick))
        val clickSlice = TextSlice(" 查看图片", ColorClickSpan {
            it.color = iconColor
            it.clickBlock = onImageClick
            it.isUnderlined = false
        })

        return listOf(textSlice, clickSlice)
    }

    fun buildText(): SpannableStringBuilder = SliceTextView2.toSpannable(buildSlices())
}
