/*
 * Builds the clickable spans used in rich text: mark spans, user spans that open a user's personal
 * page through JikeRouter, and trailing-icon picture spans.
 */
package spans

import android.widget.TextView
import app.core.JikeRouter
import app.feed2.MarkedContent
import app.ui.span.createTrailingIconSpan
import com.weltatix.jike.library.data.server.meta.Mark
import com.weltatix.jike.library.data.server.meta.user.TrailingIcon
import com.weltatix.jike.library.data.server.meta.user.User
import text.span.ColorClickSpan
import text.span.PictureSpan

object SpanFactory {

    fun createMarkSpan(color: Int, mark: Mark, markable: MarkedContent): MarkSpan {
        return MarkSpan(color, mark, markable)
    }

    fun createUserSpan(color: Int, user: User): ColorClickSpan {
        return ColorClickSpan {
            it.color = color
            it.clickBlock = { view ->
                JikeRouter.openUserPersonal(view.context, user)
            }
        }
    }

    /**
     * Delegates to createTrailingIconSpan with the TextView and icon unchanged.
     */
    fun bindTrailingIcon(tv: TextView, trailingIcon: TrailingIcon): PictureSpan {
        return createTrailingIconSpan(tv, trailingIcon)
    }

    /**
     * Unlike createUserSpan, accepts a null user; the span is still colored and clickable, but a
     * click then does nothing.
     */
    fun createTrailingUserSpan(color: Int, user: User?): ColorClickSpan {
        return ColorClickSpan {
            it.color = color
            it.clickBlock = { view ->
                if (user != null) {
                    JikeRouter.openUserPersonal(view.context, user)
                }
            }
        }
    }
}
