/*
 * Highlights the matches of a query in the attached text view by rebuilding its text with yellow
 * background spans. attach must come first; until then, search and clear return without doing
 * anything.
 */
package com.weltatix.jike.watcher.global.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.widget.TextView

/**
 * Marks every place of a query in a text view's text; clear() takes the marks away again.
 */
class SearchQueryHandler {
    private var textView: TextView? = null

    fun attach(textView: TextView): SearchQueryHandler {
        this.textView = textView
        return this
    }

    fun search(query: String) {
        val view = textView ?: return
        // Copying the plain string drops every earlier span, so old highlights are gone before new
        // ones are set. clear relies on this by searching for an empty query.
        val text = SpannableString(view.text.toString())
        if (query.isNotEmpty()) {
            var start = text.indexOf(query, ignoreCase = true)
            while (start >= 0) {
                text.setSpan(BackgroundColorSpan(Color.YELLOW), start, start + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The next search starts at the end of the last match, so matches never overlap:
                // "aa" in "aaa" marks only the first two letters.
                start = text.indexOf(query, start + query.length, ignoreCase = true)
            }
        }
        view.text = text
    }

    fun clear() {
        search("")
    }
}
