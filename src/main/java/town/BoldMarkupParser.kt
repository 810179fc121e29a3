package town

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Server texts of the town mark bold parts as `**text**`; this turns them into bold spans and
 * drops the markers. An unpaired `**` stays as written.
 */
object BoldMarkupParser {
    private const val MARK = "**"

    fun buildBoldSpanned(content: String): CharSequence {
        val out = SpannableStringBuilder()
        var index = 0
        while (index < content.length) {
            val start = content.indexOf(MARK, index)
            val end = if (start < 0) -1 else content.indexOf(MARK, start + MARK.length)
            if (start < 0 || end < 0) {
                out.append(content, index, content.length)
                break
            }
            out.append(content, index, start)
            val spanStart = out.length
            out.append(content, start + MARK.length, end)
            out.setSpan(StyleSpan(Typeface.BOLD), spanStart, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = end + MARK.length
        }
        return out
    }
}
