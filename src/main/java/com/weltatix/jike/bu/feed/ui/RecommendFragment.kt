/*
 * Builds the recommend tab's feed list on top of FeedMessageFragment. It registers binders for the
 * extra item types this feed carries and creates a recycler view that loads pages from
 * RecommendFeedApi.listRecommendFeed, passing a load-more key and the fragment's loading flag.
 * Each response goes through private callbacks: a non-empty toast message is shown, errors go to
 * onError, and completion goes to onLoadSuccess. A scroll listener keeps scrollPage equal to the
 * screen-height page in view.
 */
package com.weltatix.jike.bu.feed.ui

import feed2.SectionAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.RecommendFeedApi
import app.util.ViewBinder
import app.common.BusManager
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.hot.HotDiscussionGroup
import com.weltatix.jike.library.data.server.meta.type.SplitBar
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.user.RecommendUserFeed
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import ui.binding.GradualLinearBinding2
import event.FeedClickEvent
import feeditem.FeedItemViewHolder
import app.ui.finduser.FindUserSimpleHolder
import app.ui.holder2.ItemExposureHolder
import app.collections.FeedHost
import feed.cards.HotDiscussionViewHolder
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import feed.card.post.RecommendPostViewHolder
import app.tracking.page.PageViewDurationTracker
import app.core.UgcStyleType
import app.delegate.createLazy

class RecommendFragment : FeedMessageFragment() {

    /**
     * Starts at 0 and is written only by ScrollPageListener.
     */
    private var scrollPage: Int = 0

    override fun defaultPageName() = PageName.TAB_RECOMMEND

    override fun registerExtraTypes(adapter: SectionAdapter) {
        // Original posts use the recommend content layout with UgcStyleType.noHeader.
        adapter.registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.item_recommend_content) { v, h ->
            RecommendPostViewHolder(v, h, UgcStyleType.noHeader)
        })
        adapter.registerType(SplitBar::class.java, SplitBarBinder { v, h ->
            SplitBarViewHolder(v, h)
        })
        adapter.registerType(RecommendUserFeed::class.java, object : NestedItemAdapter(R.layout.item_find_user_simple, { v, h ->
            FindUserSimpleHolder(v, h)
        }) {
            // Recommended users are bound through the wrapped user object, so feed-level data must
            // be copied onto it first.
            override fun bindViewHolder(vh: NestedViewHolder, data: TrackableItem, position: Int) {
                data as RecommendUserFeed
                // Copies the feed item's read-tracking info onto the user, so the user card
                // carries the same tracking. Both page-name values are then set to the recommend
                // tab's number.
                data.user.readTrackInfo = data.readTrackInfo
                data.user.setPageNameValue(defaultPageName().number, defaultPageName().number)
                vh.bind(data.user, position)
            }
        })
        adapter.registerType(HotDiscussionGroup::class.java, HotDiscussionGroupBinder { v, h ->
            HotDiscussionViewHolder(v, h)
        })
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        val recyclerView = object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return this@RecommendFragment.createLayoutManager()
            }

            // The chained callbacks are side effects and leave the emitted items unchanged. Each
            // response is checked for a toast message, an error is reported to the fragment, and
            // completion marks the load as successful.
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?) = RecommendFeedApi.listRecommendFeed(loadMoreKey, this@RecommendFragment.isLoading)
                    .doOnNext({ onToastMessage(this@RecommendFragment, it) })
                    .doOnError({ onLoadError(this@RecommendFragment, it) })
                    .doOnComplete { onLoadComplete(this@RecommendFragment) }
        }
        // Child views cannot take focus, so the list itself keeps it.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        recyclerView.addOnScrollListener(ScrollPageListener(recyclerView, this))

        //页面时长埋点
        PageViewDurationTracker(recyclerView)
        return recyclerView
    }

    private fun onToastMessage(fragment: RecommendFragment, response: TypeNeoListResponse) {
        response.toastMessage?.let {
            // A null or empty message is ignored.
            if (it.isNotEmpty()) {
                fragment.notifyMessage(it)
            }
        }
    }

    private fun onLoadError(fragment: RecommendFragment, e: Throwable) {
        fragment.onError(e)
    }

    private fun onLoadComplete(fragment: RecommendFragment) {
        fragment.onLoadSuccess()
    }

    // Keeps the index of the screen-height page the list is currently scrolled to
    class ScrollPageListener(private val view: RecyclerView, private val fragment: RecommendFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The height is 0 before layout. Returning early then avoids dividing by zero.
            val height = view.height.takeIf { it > 0 } ?: return
            // Integer division gives the page index. For example, a height of 1000 and an offset
            // of 2500 give page 2, and an offset of 999 gives page 0.
            val currentPage = view.computeVerticalScrollOffset() / height
            // The field is written only when the page actually changes.
            if (currentPage != fragment.scrollPage) {
                fragment.scrollPage = currentPage
            }
        }
    }

    class SplitBarViewHolder(view: View, host: FeedHost<*>) : FeedItemViewHolder(view, host) {
        /**
         * The binding is created on the first access to contentView, after itemView exists.
         */
        private val binding by createLazy { ViewBinder.bind(GradualLinearBinding2::class.java, itemView) }

        override val contentView: TextView
            get() = binding.title

        /**
         * A click on the split bar posts a FeedClickEvent on the bus rather than acting on the
         * item itself.
         */
        override fun onFeedClick() {
            BusManager.post(FeedClickEvent())
        }
    }

    class SplitBarBinder(factory: (View, FeedHost<*>) -> ItemExposureHolder<*>) : NestedItemAdapter(R.layout.gradual_linear2, factory) {
        /**
         * Every split bar position is reported as skipped, whatever the holder or position.
         */
        override fun isSkipped(vh: NestedViewHolder, pos: Int) = true
    }

    /**
     * Only supplies the hot discussion layout; binding is inherited from NestedItemAdapter.
     */
    class HotDiscussionGroupBinder(factory: (View, FeedHost<*>) -> ItemExposureHolder<*>) : NestedItemAdapter(R.layout.item_hot_discussion_group, factory)

}
