/*
 * Renders one user's name plus trailing icons as text slices. The name span depends on state from
 * TextIconsBase: a textColor is required, and a set clickBlock turns it into a color click span
 * instead of the SpanFactory user span.
 */
package app.user

import android.widget.TextView
import com.weltatix.jike.library.data.server.meta.user.User
import slicetext.TextSlice
import spans.SpanFactory
import text.items.TextIconsBase
import text.span.ClickSpanDelegate
import text.span.ColorClickSpan

class UserNameWithIcons(
    private val user: User,
) : TextIconsBase() {

    private fun buildSpan(): ClickSpanDelegate? {
        val textColor = this.textColor
        // Without a textColor the name gets no span at all, even when clickBlock is set.
        return if (textColor != null) {
            val handler = this.clickBlock
            if (handler != null) {
                ColorClickSpan {
                    it.color = textColor
                    it.clickBlock = handler
                }
            } else {
                SpanFactory.createUserSpan(textColor, user)
            }
        } else {
            null
        }
    }

    override fun buildIcons(tv: TextView): List<TextSlice> {
        // each trailing icon is a spacer followed by a zero-width character carrying the icon span
        return user.trailingIcons.map {
            listOf(TextSlice.createSpace(false), TextSlice("\uFEFF", SpanFactory.bindTrailingIcon(tv, it)))
        }.flatten()
    }

    fun buildNameAndIcons(tv: TextView): List<TextSlice> {
        // overrideName replaces the screen name when set, and the icons always follow the name.
        return listOf(TextSlice(overrideName ?: user.screenName(), buildSpan())) + buildIcons(tv)
    }
}
