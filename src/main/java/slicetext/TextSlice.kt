/*
 * A mutable run of text with an optional span and extra spans, the unit that SliceTextView2 lays
 * out and shortens. The shortening methods clear, truncate and removeLastChar each check
 * canEllipsize first. A slice that opts out, or whose spans don't allow it, therefore keeps its
 * text. append has no such check.
 */
package slicetext

import text.span.ClickSpanDelegate

class TextSlice(
        var text: String,
        var span: ClickSpanDelegate? = null,
        var extraSpans: List<ClickSpanDelegate> = emptyList(),
        private val ellipsize: Boolean = true
) {
    fun append(string: String) {
        text += string
    }

    /**
     * Requires the ellipsize flag, a span that is absent or whose blocksEllipsize returns true,
     * every extra span returning true, and non-empty text. The empty-text clause is what ends the
     * removeLastChar loop at zero length.
     */
    fun canEllipsize(): Boolean = ellipsize
            && span?.blocksEllipsize() != false
            && extraSpans.all { it.blocksEllipsize() }
            && text.isNotEmpty()

    /**
     * Only the text changes independently on the copy; the span and the extra span list are shared
     * with the original.
     */
    fun copy(): TextSlice {
        return TextSlice(text, span, extraSpans, ellipsize)
    }

    fun clear() {
        if (canEllipsize()) text = ""
    }

    fun truncate(keepLength: Int) {
        // Only shortens. Example: "hello" with 3 becomes "hel", while 0 or any value of 5 or more
        // leaves "hello" unchanged.
        if (canEllipsize() && keepLength in 1 until text.length) {
            text = text.substring(0, keepLength)
        }
    }

    fun removeLastChar() {
        if (canEllipsize()) text = text.substring(0, text.length - 1)
    }

    fun hasText() = text.isNotEmpty()

    /**
     * Value equality over all four fields, which lets two separately built lists of identical
     * slices compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextSlice

        if (text != other.text) return false
        if (span != other.span) return false
        if (extraSpans != other.extraSpans) return false
        if (ellipsize != other.ellipsize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (span?.hashCode() ?: 0)
        result = 31 * result + extraSpans.hashCode()
        result = 31 * result + ellipsize.hashCode()
        return result
    }


    companion object {
        fun createSpace(ellipsize: Boolean = true): TextSlice {
            return TextSlice(" ", ellipsize = ellipsize)
        }
    }
}
