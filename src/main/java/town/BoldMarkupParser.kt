package town

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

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

/** The server's text with its `**bold**` parts in bold, for Compose's Text (the town's floating tip). */
fun String.render(): AnnotatedString {
    val spanned = BoldMarkupParser.buildBoldSpanned(this) as Spanned
    return buildAnnotatedString {
        append(spanned.toString())
        for (span in spanned.getSpans(0, spanned.length, StyleSpan::class.java)) {
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), spanned.getSpanStart(span), spanned.getSpanEnd(span))
        }
    }
}
