/*
 * Supplies the feed card layout's views to FunctionalCardHolder, which does the binding, clicks
 * and tracking.
 */
package feed.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.util.ViewBinder
import ui.binding.FeedCardBinding

class PopupCardHolder(view: View, host: FeedHost<*>) : FunctionalCardHolder(view, host) {
    /**
     * Every accessor below reads its view from this delegated binding of itemView.
     */
    private val binding by simpleLazy { ViewBinder.bind(FeedCardBinding::class.java, itemView) }

    override fun closeView(): View {
        return binding.ivClose
    }

    override fun picView(): ImageView {
        return binding.ivPic
    }

    override fun containerView(): View {
        return binding.layContainer
    }

    override fun contentView(): TextView {
        return binding.tvContent
    }

    override fun leftActionView(): TextView {
        return binding.tvLeftAction
    }

    override fun rightActionView(): TextView {
        return binding.tvRightAction
    }

    override fun titleView(): TextView {
        return binding.tvTitle
    }

    /**
     * Unlike the banner holder, this returns a real view, so the base shows it only for two-button
     * cards and hides it for zero or one button.
     */
    override fun locationHelperView(): View {
        return binding.viewLocationHelper
    }
}
