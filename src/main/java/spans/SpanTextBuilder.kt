/*
 * Turns MarkedContent into a SpannableStringBuilder in which each found mark's origin text is
 * replaced by its replacement text covered by a MarkSpan, and turns such text back into plain
 * text. splitByMarks walks the valid marks in order and emits plain runs and marks through
 * callbacks; toPlainText puts each MarkSpan's origin back in place of its replacement.
 */
package spans

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.feed2.MarkedContent
import com.weltatix.jike.library.data.server.meta.Mark

/**
 * 统一的富文本构建器
 */
object SpanTextBuilder {

    /**
     * 构建支持标记的 SpannableStringBuilder
     */
    @JvmStatic
    fun buildSpannable(content: MarkedContent, color: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        splitByMarks(
            content = content,
            onText = { text ->
                builder.append(text)
            },
            onMark = { mark ->
                val start = builder.length
                val span = SpanFactory.createMarkSpan(color, mark, content)
                builder.append(mark.replacement)

                if (builder.length > start) {
                    // Reached only when the replacement added characters, so no zero-length span
                    // is attached.
                    builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        )

        return builder
    }

    /**
     * 按标记位置切分文本的内部逻辑
     */
    private fun splitByMarks(
        content: MarkedContent,
        onText: (CharSequence) -> Unit,
        onMark: (Mark) -> Unit
    ) {
        val text = content.markContent()
        val marks = content.marks().filter { it.isValid }

        var lastIndex = 0
        // Each origin is searched from just after the previous match, so a mark whose origin
        // appears only before lastIndex is skipped. Example: text "a #x b" with origin "#x"
        // matches at 2, emits "a ", and lastIndex becomes 4.
        marks.forEach { mark ->
            val markIndex = text.indexOf(mark.origin, lastIndex)
            if (markIndex > -1) {
                if (markIndex > lastIndex) {
                    onText(text.subSequence(lastIndex, markIndex))
                }
                onMark(mark)
                lastIndex = markIndex + mark.origin.length
            }
        }

        // Appends the text after the last matched mark, or the whole text when no mark matched.
        if (lastIndex < text.length) {
            onText(text.subSequence(lastIndex, text.length))
        }
    }

    /**
     * 把富文本转回纯文本：折叠 MarkSpan 为原始文本，普通字符原样保留。
     */
    fun toPlainText(data: Spannable): String {
        val builder = StringBuilder()
        var lastPosition = 0
        // Each span is taken to cover exactly its replacement. Example: a span starting at 3 with
        // a replacement of length 4 resumes copying at 7.
        data.getSpans(0, data.length, MarkSpan::class.java).forEach { span ->
            val start = data.getSpanStart(span)
            if (start > lastPosition) {
                builder.append(data.subSequence(lastPosition, start))
            }
            builder.append(span.mark.origin)
            lastPosition = start + span.mark.replacement.length
        }
        if (lastPosition < data.length) {
            builder.append(data.subSequence(lastPosition, data.length))
        }
        return builder.toString()
    }
}
