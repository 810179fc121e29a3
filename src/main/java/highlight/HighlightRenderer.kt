/*
 * Turns text into highlighted text using a HighlightWord found in an analytics event source's
 * properties under "highlight_word". Both public methods share one matcher, which splits the
 * source into plain and highlighted pieces in order and passes each to one of two callbacks.
 * toEntries collects the pieces as TextSlice items, and toSpannable appends them to a builder.
 * Without a HighlightWord, the source comes back whole.
 */
package highlight

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.weltatix.jike.library.data.server.meta.HighlightWord
import slicetext.TextSlice

/**
 * 高亮渲染器
 *
 * 服务端返回 HighlightWord 来标记需要高亮的关键字,
 * 这里负责将普通文本根据高亮配置转换为带颜色 span 的文本
 */
object HighlightRenderer {

    /**
     * Resolved once, when the object is first used, so both output forms share one color.
     */
    private val highlightColor = app.theme.getColor(app.util.AppContext.get(), 2131100368).toInt()

    // region 辅助方法

    private fun findHighlightWord(data: Any): HighlightWord? =
        (data as? app.analytics.AnalyticsEventSource)
            ?.eventProperties()
            ?.get("highlight_word") as? HighlightWord

    private fun applyHighlights(
        source: CharSequence,
        hw: HighlightWord,
        consumePlain: (CharSequence) -> Unit,
        consumeHighlighted: (CharSequence) -> Unit,
    ) {
        // Words are escaped so regex metacharacters match literally. At each position the
        // alternatives are tried in list order.
        val allKeyword = hw.words.joinToString("|") { Regex.escape(it) }
        val regex = Regex(allKeyword)
        // Matching runs on a lowercased copy, while pieces are cut from the original source using
        // the copy's indices.
        val text = source.toString().lowercase(java.util.Locale.getDefault())
        val matches = regex.findAll(text)

        var startIndex = 0
        val counters = mutableMapOf<String, Int>()

        for (result in matches) {
            var counter = counters[result.value] ?: 0
            val range = result.range
            // Counts only highlights already emitted. For example, with a total max of 3, the loop
            // stops after three, and the remainder becomes one plain tail.
            val totalHighlighted = counters.values.sum()

            if (totalHighlighted >= hw.totalMaxHighlightTime) {
                break
            }
            if (counter >= hw.singleMaxHighlightTime) {
                continue
            }
            // 跳过已有 span 的区域
            if (source is Spanned) {
                // A match overlapping any existing span is not highlighted or counted, so its text
                // joins the next plain piece.
                val spans = source.getSpans(range.first, range.last + 1, Any::class.java)
                if (spans.isNotEmpty()) {
                    continue
                }
            }
            if (range.first > startIndex) {
                consumePlain(source.subSequence(startIndex, range.first))
            }
            consumeHighlighted(source.subSequence(range.first, range.last + 1))
            // startIndex is the first character not yet emitted. The gaps before matches and the
            // tail are sent as plain pieces.
            startIndex = range.last + 1
            counters[result.value] = ++counter
        }

        if (startIndex < source.length) {
            consumePlain(source.subSequence(startIndex, source.length))
        }
    }

    // endregion 辅助方法

    /** 生成带高亮 span 的 TextSlice 列表 */
    fun toEntries(data: Any, source: CharSequence): List<TextSlice> {
        val hw = findHighlightWord(data) ?: return listOf(TextSlice(source.toString()))
        val slices = mutableListOf<TextSlice>()
        applyHighlights(source, hw,
            { slices += TextSlice(it.toString()) },
            { slices += TextSlice(it.toString(), span = text.span.ColorClickSpan { ds -> ds.color = highlightColor }) },
        )
        return slices
    }

    /** 生成带高亮颜色 span 的 Spannable */
    fun toSpannable(data: Any, source: CharSequence): Spannable {
        val hw = findHighlightWord(data) ?: return android.text.SpannableString(source)
        val builder = SpannableStringBuilder()
        applyHighlights(source, hw,
            { builder.append(it) },
            {
                // Recorded before appending, so the span covers exactly this piece.
                val start = builder.length
                builder.append(it)
                val span = android.text.style.ForegroundColorSpan(highlightColor)
                builder.setSpan(span, start, builder.length, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            },
        )
        return android.text.SpannableString.valueOf(builder)
    }
}
