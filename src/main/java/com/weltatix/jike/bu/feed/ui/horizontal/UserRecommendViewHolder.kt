/*
 * Abstract row of recommended users whose list and adapter come from HorizontalFeedFactory;
 * subclasses supply the subtitle, title, container and anchor views. The adapter maps User items
 * to joined-user cards, and a footer opens the find-user screen. bindItem sets the title and
 * subtitle, replaces the list contents and scrolls to the start. reportItemShown sends the first
 * dislike reason as feedback, as the topic row does. The bottom spacing moves from the container
 * margin to the list's own padding.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.widget.TextView
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.core.JikeRouter
import app.feed.menu.NestedViewHolder
import app.theme.dipToPx
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.horizontal.feed.HorizontalFeedFactory
import com.weltatix.jike.library.data.server.meta.recommend.UserRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import feed2.SectionAdapter
import com.jakewharton.rxbinding3.view.clicks
import view.takeIfVisible

abstract class UserRecommendViewHolder(itemView: View, host: FeedHost<*>) : RecommendHorizontalViewHolder<UserRecommend, TypeNeo>(itemView, host) {
    abstract val subtitleView: TextView?

    override fun createRecyclerView(): RgRecyclerView<TypeNeo> {
        return HorizontalFeedFactory().createRecyclerView(itemView)
    }

    override fun reportItemShown() {
        super.reportItemShown()

        item?.dislikeReasons?.firstOrNull()?.let {
            RecommendFeedApi.sendFeedback(it.payload).subscribe()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView.apply {
            val marginSide = dipToPx(context, 10)
            val marginBottom = dipToPx(context, 7)
            // The existing top padding is kept. With clipToPadding off, cards can scroll through
            // the 10dp side padding instead of being cut off at its edge.
            setPadding(marginSide, paddingTop, marginSide, marginBottom)
            clipToPadding = false
        }
    }

    override fun createAdapter(): SectionAdapter {
        // The lambda returns a layout and holder-factory pair only for User; for every other class
        // it returns null.
        return HorizontalFeedFactory().createBinders { clazz ->
            if (clazz == User::class.java) {
                R.layout.item_topic_joined_user to { v: View, h: FeedHost<*> ->
                    feed.card.UserRecommendViewHolder(v, h).apply {
                        // Each user card created this way calls snapToNextItem when its attach
                        // listener fires.
                        setOnAttachListener {
                            snapToNextItem(it)
                        }
                    }
                }
            } else null
        }
                .apply {
                    addFooter(this)
                }
    }

    private fun addFooter(adapter: SectionAdapter) {
        // The footer view is inflated once, and every holder the footer creator builds wraps this
        // same view instance.
        val footer = ViewUtils.inflateViewFromRoot(R.layout.footer_user_recommend, recyclerView)
        footer.findViewById<View>(R.id.layRoot).clicks().subscribe {
            JikeRouter.openFindUser(itemView.context)
        }
        adapter.setFooterCreator {
            NestedViewHolder(footer, adapter)
        }
    }

    override fun bindItem(oldItem: UserRecommend?, newItem: UserRecommend, position: Int) {
        super.bindRecommend(oldItem, newItem, position)
        titleView.text = newItem.title
        // The condition passed is that the subtitle is non-empty, and the text is set only when
        // takeIfVisible returns the view.
        subtitleView?.takeIfVisible { !newItem.subtitle.isNullOrEmpty() }?.text = newItem.subtitle
        recyclerView.let {
            it.onRefreshDone(newItem.items())
            it.scrollToPosition(0)
        }
    }

    override fun isAdapterAttachEnabled(): Boolean {
        return false
    }

    override fun marginFor(dataIndex: Int): Int = 0

    /**
     * This is zero because the 7dp bottom spacing already comes from the list padding set in
     * setupRecyclerView.
     */
    override fun containerBottomMargin(): Int = 0
}
