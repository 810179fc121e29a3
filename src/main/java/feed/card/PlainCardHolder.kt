/*
 * Supplies the banner card layout's views to FunctionalCardHolder, which does all the binding.
 */
package feed.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.util.ViewBinder
import ui.binding.CardBannerBinding

class PlainCardHolder(view: View, host: FeedHost<*>) : FunctionalCardHolder(view, host) {
    /**
     * Every accessor below reads its view from this delegated binding of itemView.
     */
    private val binding by simpleLazy { ViewBinder.bind(CardBannerBinding::class.java, itemView) }
    /**
     * This layout has no location helper, so two-button cards toggle only the two action views.
     */
    override fun locationHelperView(): View? {
        return null
    }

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
}
