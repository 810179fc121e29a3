package widget.slice

import android.widget.TextView
import slicetext.TextSlice
import text.span.LinkSpan

/**
 * 使用一个零宽字符占位来实现超链接的效果
 * @property view TextView the slices are built for.
 * @property slices Slices to set.
 */

class SliceTextBuilder(private val textView: TextView) {
    private val context = textView.context

    private val slices = mutableListOf<TextSlice>()

    fun addText(text: String) {
        slices += TextSlice(text)
    }

    fun addSlice(slice: TextSlice) {
        slices += slice
    }

    fun addLink(url: String, config: LinkSpan.Builder.() -> Unit) {
        addSlice(LinkSpan.build {
            setTextView(view)
            setUrl(url)
            // Defaults go first so settings from config override them.
            applyDefaults()
            this.config()
        }.zeroWidthSlice())
    }

    val view get() = textView

    /**
     * Returns a copy, so later additions don't change a list already handed to a view.
     */
    fun getSlices() = slices.toList()
}
