package widget.slice

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import app.uikit.LinkSpan
import com.weltatix.jike.library.widget.R
import slicetext.TextSlice
import text.span.PictureSpan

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

    fun addLink(url: String, @ColorRes colorRes: Int = R.color.tint_jikeBlue, clickAction: ((Context) -> Unit)? = null) {
        addSlice(LinkSpan.create(context, url, colorRes, clickAction).zeroWidthSlice())
    }

    /**
     * A picture from [url] shown inline at the size [config] sets (pixels); until it has loaded
     * the place stays blank.
     */
    fun addRemoteImageConfig(url: String, config: RemoteImageConfig.() -> Unit) {
        val size = RemoteImageConfig().apply(config)
        val ratio = if (size.height > 0) size.width.toFloat() / size.height else 1f
        val heightScale = if (textView.textSize > 0) size.height / textView.textSize else 1f
        addSlice(PictureSpan.create(textView, url, ratio, heightScale) {}.zeroWidthSlice())
    }

    /** Size of a picture added with [addRemoteImageConfig], in pixels. */
    class RemoteImageConfig {
        var width: Int = 0
        var height: Int = 0
    }

    val view get() = textView

    /**
     * Returns a copy, so later additions don't change a list already handed to a view.
     */
    fun getSlices() = slices.toList()
}
