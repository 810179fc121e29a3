/*
 * Turns a list of users into styled text slices: comma-separated names, each followed by its
 * trailing icons. Each name gets a color click span that passes the view and user to the base
 * class click handler when one exists, otherwise the user span from SpanFactory.
 */
package app.user

import android.widget.TextView
import com.weltatix.jike.library.data.server.meta.user.User
import slicetext.TextSlice
import spans.SpanFactory
import text.items.TextItemsBase
import text.span.ColorClickSpan

class UserNameItems(
    private val users: List<User>,
    private val textColor: Int,
) : TextItemsBase() {

    fun buildItems(tv: TextView): List<TextSlice> {
        return users.flatMapIndexed { index, user ->
            val nameText = (if (index == 0) "" else ", ") + user.screenName()

            val handler = clickHandler()
            val nameSpan = handler?.let { click ->
                ColorClickSpan {
                    it.color = textColor
                    it.clickBlock = { view -> click(view, user) }
                }
            } ?: SpanFactory.createUserSpan(textColor, user)

            val rs = mutableListOf<TextSlice>(
                TextSlice(nameText, nameSpan),
            )

            // each trailing icon is a spacer followed by a zero-width character carrying the icon span
            user.trailingIcons.map {
                listOf(TextSlice.createSpace(false), TextSlice("\uFEFF", SpanFactory.bindTrailingIcon(tv, it)))
            }.forEach { rs.addAll(it) }

            rs
        }
    }
}
