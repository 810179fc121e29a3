/*
 * Renders a list of TextSlice into a TextView and shortens it to fit maxLines when needed.
 * setSlices stores the list and re-renders it, and a layout listener re-renders whenever the view
 * width changes, because the line count depends on width. renderSlices measures a StaticLayout. If
 * the text overflows and some slice past the cut point cannot ellipsize, it trims copies of the
 * slices at the cut, then drops characters from the end until the text fits with room for "…".
 * Truncation works only on those copies, so the stored slices keep their full text.
 */
package slicetext

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import collections.contentEquals
import collections.replace
import view.createStaticLayout
import kotlin.math.ceil
import kotlin.math.max

class SliceTextView2(private val textView: TextView) {
    /**
     * Stays 0 until the first layout change, which keeps relayoutIfNeeded from rendering before
     * the view has a width.
     */
    private var lastWidth: Int = 0
    private var slices = mutableListOf<TextSlice>()

    init {
        textView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (lastWidth != view.width) {
                lastWidth = view.width
                view.post { relayoutIfNeeded() }
            }
        }
    }

    fun appendSlices(slices: List<TextSlice>) {
        // Builds a new combined list, and setSlices compares it with the current one before doing
        // any work.
        this.setSlices(this.slices + slices)
    }

    private fun applyTruncation(slices: List<TextSlice>, maxLength: Int) {
        // Trimming to the cut point comes first, so the one-character-at-a-time ellipsis search
        // starts from text that already ends where the last allowed line ends.
        trimSlicesTo(slices, maxLength)
        appendEllipsis(slices)
        textView.text = toSpannable(slices)
    }

    private fun trimSlicesTo(slices: List<TextSlice>, maxLength: Int) {
        var hasDeleted = false
        // Running character offset of the current slice's start. Example with lengths 5, 8, 4 and
        // maxLength 9: the first slice spans 0..5 and is skipped. The second spans 5..13, contains
        // 9 and keeps 4 characters. The third is cleared. Slices that cannot ellipsize ignore
        // truncate and clear, so they keep their text.
        var offset = 0
        for (slice in slices) {
            if (hasDeleted) {
                slice.clear()
                continue
            }

            val len = slice.text.length
            // Both bounds are inclusive, so maxLength 5 with a first slice of length 5 matches it.
            // truncate(5) then changes nothing, but every later slice is still cleared.
            if (offset <= maxLength && maxLength <= offset + len) {
                val keepLength = maxLength - offset
                slice.truncate(keepLength)
                hasDeleted = true
            } else {
                offset += len
            }
        }
    }

    private fun appendEllipsis(slices: List<TextSlice>) {
        // Nothing is removed when the text already fits with room for "…".
        if (fitsMaxLines(slices)) return

        // Walks backwards, removing one character from the last slice that can ellipsize and
        // rebuilding the layout after each removal. Once the text fits, "…" is appended to that
        // slice. A slice that empties without fitting hands over to the previous slice. If no
        // removal ever fits, no ellipsis is added.
        for (slice in slices.reversed()) {
            var fits = false

            while (slice.canEllipsize()) {
                slice.removeLastChar()
                if (fitsMaxLines(slices)) {
                    fits = true
                    break
                }
            }

            if (fits) {
                slice.append("…")
                break
            }
        }
    }

    /**
     * Collects each slice whose range [offset, end] touches [from, to], inclusive at both ends. A
     * slice ending exactly at from is included, and so is an empty slice sitting on that boundary.
     */
    private fun slicesInRange(slices: List<TextSlice>, from: Int, to: Int): List<TextSlice> {
        val rsl = mutableListOf<TextSlice>()
        var offset = 0
        for (slice in slices) {
            val end = offset + slice.text.length
            if (to >= offset && from <= end) {
                rsl.add(slice)
            }
            offset = end
        }

        return rsl
    }

    private fun fitsMaxLines(slices: List<TextSlice>): Boolean {
        // A negative maxLines is treated as no limit.
        if (textView.maxLines < 0) {
            return true
        }

        val text = toSpannable(slices)
        val layout = textView.createStaticLayout(text)
        if (layout.lineCount <= textView.maxLines) {
            // if last line is too long, no position for ellipsize characters.
            val ellipW = textView.paint.measureText("…")
            val padding = (textView.paddingStart + textView.paddingEnd)
            // Free space on the last line is the layout width minus horizontal padding minus the
            // width the last line uses. The text counts as fitting only if strictly more than one
            // "…" width remains.
            val w = layout.width - padding - layout.getLineWidth(layout.lineCount - 1)
            return w > ellipW
        }

        return false
    }

    fun measureWidth(maxWidth: Int): Int {
        // Returns 0 for an empty list without building a layout. Otherwise it returns the widest
        // line at maxWidth, rounded up with ceil.
        if (slices.isEmpty()) return 0

        return textView.createStaticLayout(toSpannable(slices), maxWidth)
                .let { (0 until it.lineCount).fold(-1f) { w, i -> max(w, it.getLineWidth(i)) } }
                .let { ceil(it).toInt() }
    }

    fun setSlices(slices: List<TextSlice>) {
        // A list that contentEquals reports equal skips the re-render. TextSlice equality covers
        // text, span, extra spans and the ellipsize flag.
        if (!this.slices.contentEquals(slices)) {
            this.slices.replace(slices)
            relayoutIfNeeded()

            // A wrap-content view requests a new layout so its measured size can follow the new
            // text.
            if (textView.layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                textView.requestLayout()
            }
        }
    }

    private fun relayoutIfNeeded() {
        // Rendering needs a known width and a non-empty list. An empty list leaves the view's
        // current text in place.
        if (lastWidth > 0 && slices.isNotEmpty()) {
            renderSlices(slices)
        }
    }

    private fun renderSlices(slices: List<TextSlice>) {
        val maxLines = textView.maxLines
        val text = toSpannable(slices)

        if (maxLines < 0) {
            textView.text = text
            return
        }

        val layout = textView.createStaticLayout(text)
        if (layout.lineCount <= maxLines) {
            textView.text = text
            return
        }

        // The start of 0-based line maxLines is the first character past the allowed lines.
        // Example: maxLines 2 with lines starting at 0, 20 and 41 gives cutPoint 41.
        val cutPoint = layout.getLineStart(maxLines)
        val involved = slicesInRange(slices, cutPoint, text.length)
        // If every slice touching the overflow can ellipsize, the full text is set unchanged.
        // Otherwise truncation runs on copies so the stored list stays whole.
        val fitsToEllipsis = involved.all { it.canEllipsize() }

        if (fitsToEllipsis) {
            textView.text = text
        } else {
            applyTruncation(slices.map { it.copy() }, cutPoint)
        }
    }

    companion object {
        /**
         * Empty slices are skipped, so cleared slices add neither characters nor spans. A slice's
         * span, that span's tag if present, and each extra span all cover exactly the slice's
         * characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps them from spreading onto text inserted at
         * either edge.
         */
        fun toSpannable(slices: List<TextSlice>): SpannableStringBuilder {
            val text = SpannableStringBuilder()
            val actives = slices.filter { it.hasText() }

            for (slice in actives) {
                val startIndex = text.length
                text.append(slice.text)
                val span = slice.span
                if (span != null) {
                    text.setSpan(span, startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val tag = span.tag
                    if (tag != null) {
                        text.setSpan(tag, startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                for (extraSpan in slice.extraSpans) {
                    text.setSpan(extraSpan, startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            return text
        }
    }
}
