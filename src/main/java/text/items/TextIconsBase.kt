package text.items

import android.view.View
import android.widget.TextView
import slicetext.TextSlice

/**
 * A name followed by trailing icons, built as text slices: the colour and the click of the name,
 * a name that replaces the default one, and the icons a subclass adds after it.
 */
abstract class TextIconsBase {

    var textColor: Int? = null

    var clickBlock: ((View) -> Unit)? = null

    var overrideName: String? = null

    fun setNameColor(color: Int) {
        textColor = color
    }

    fun setOnNameClick(block: (View) -> Unit) {
        clickBlock = block
    }

    abstract fun buildIcons(tv: TextView): List<TextSlice>
}
