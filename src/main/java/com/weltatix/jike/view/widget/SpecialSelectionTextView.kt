/*
 * Makes a text selection grow so that it takes in the whole of any `ColorClickSpan` it partly
 * covers. Each time the selection changes and is not empty, the spans it touches are found, and
 * the selection is reset to the union of the selection and each span's range.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import text.span.ColorClickSpan

class SpecialSelectionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // A collapsed selection, which is just a cursor, is left alone.
        if (selStart == selEnd) {
            return
        }
        val spannable = SpannableString.valueOf(text)
        // Widen the selection so it never cuts through a clickable span
        for (span in spannable.getSpans(selStart, selEnd, ColorClickSpan::class.java)) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // For example, with a span at 5..10 and a selection of 7..12, the new range is 5..12.
            // Setting the selection requires the text to be a `Spannable`, otherwise the cast
            // fails.
            val newStart = if (selStart <= start) selStart else start
            val newEnd = if (end <= selEnd) selEnd else end
            if (selStart != newStart || selEnd != newEnd) {
                Selection.setSelection(text as Spannable, newStart, newEnd)
            }
        }
    }
}
