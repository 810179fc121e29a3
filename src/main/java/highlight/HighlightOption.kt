package highlight

import android.widget.TextView
import androidx.annotation.ColorRes
import app.theme.color
import functional.BiConsumer

/**
 * How TextFormatter.highlightMatches marks each match in text shown by a TextView: in the colour
 * given as a resource, as a clickable link (or only coloured when foregroundOnly), underlined or
 * not, shortened to its host when showHostOnly. onClick receives the shown text and the full url.
 */
open class HighlightOption(view: TextView, @ColorRes colorRes: Int) {
    val color: Int = view.context.color(colorRes)
    var showHostOnly = false
    var foregroundOnly = false
    var underline = false
    var onClick: BiConsumer<String, String>? = null
}
