/*
 * Serves its text and urlsInText as MarkedContent's content and marks, both defaulting to empty.
 */
package com.weltatix.jike.library.data.server.meta.agreements

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Mark
import app.feed2.MarkedContent

@Keep
class TailContent : MarkedContent {
    var text: String = ""
    var urlsInText: List<Mark> = emptyList()
    override fun markContent(): CharSequence = text
    override fun marks(): List<Mark> = urlsInText
}
