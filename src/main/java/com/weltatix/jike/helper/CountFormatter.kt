package com.weltatix.jike.helper

import android.text.util.Linkify
import androidx.core.content.ContextCompat
import com.weltatix.jike.helper.text.TextColorHelper

/** Text styling of the older screens. */
object CountFormatter {

    /** The web links in the helper's text become tappable, in its link colour. */
    @JvmStatic
    fun applyStyle(helper: TextColorHelper) {
        val textView = helper.textView
        textView.setLinkTextColor(ContextCompat.getColor(textView.context, helper.linkColor))
        Linkify.addLinks(textView, Linkify.WEB_URLS)
    }

    /** [text] as it is up to [maxLength] characters, else its first [keepLength] and an ellipsis. */
    @JvmStatic
    fun truncate(text: String, maxLength: Int, keepLength: Int): String =
        if (text.length <= maxLength) text else text.substring(0, keepLength) + "…"
}
