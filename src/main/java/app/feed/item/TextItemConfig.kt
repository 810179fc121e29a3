/*
 * Base for text feed items: subclasses build a TextView's slices, and callers may set a badge
 * count and a click listener.
 */
package app.feed.item

import android.view.View
import android.widget.TextView
import slicetext.TextSlice

abstract class TextItemConfig {

    abstract fun buildSpans(textView: TextView): List<TextSlice>

    val title: String? = null
    var badgeCount: Int? = null

    var clickListener: ((View) -> Unit)? = null
}
