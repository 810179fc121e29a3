/*
 * Builds the pieces of a horizontally scrolling recommendation row nested inside a feed item.
 * createBinders turns a caller-supplied lookup into a SectionAdapter with an entry for each item
 * type it can bind. createRecyclerView makes a paging list that fetches pages by key and stops the
 * enclosing parent from taking over horizontal drags.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.feed

import android.view.MotionEvent
import android.view.View
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.feed.menu.NestedItemAdapter
import app.feed3.SwipeDirectionDetector
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import feed2.SectionAdapter

class HorizontalFeedFactory {

    fun createBinders(viewBinder: (Class<out TypeNeo>) -> Pair<Int, (View, FeedHost<*>) -> ItemExposureHolder<*>>?): SectionAdapter = BinderRegistry().apply {
        // A type is registered only when viewBinder returns a pair for it, and the pair's Int and
        // view factory go into a NestedItemAdapter; a null result leaves that type unregistered.
        fun addBinder(type: Class<out TypeNeo>) {
            viewBinder(type)?.run { registerType(type, NestedItemAdapter(first, second)) }
        }

        // feed item
        addBinder(RecommendUserCard::class.java)
        addBinder(User::class.java)
        addBinder(FunctionalCard::class.java)
    }

    fun createRecyclerView(itemView: View) = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(itemView.context) {
        private val interceptHelper = SwipeDirectionDetector()
        override fun getListWithLoadMoreKey2(loadMoreKey: Any?) = RecommendFeedApi.listHorizontalRecommends(loadMoreKey)

        // Runs on every intercepted event, so the parent can intercept again as soon as
        // isHorizontalDrag returns false.
        override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
            itemView.parent?.requestDisallowInterceptTouchEvent(interceptHelper.isHorizontalDrag(e))
            return super.onInterceptTouchEvent(e)
        }

    }

    /**
     * Switches off loading and reports a page size of 0.
     */
    class BinderRegistry : SectionAdapter() {
        override fun isLoadingEnabled() = false

        override fun getPageSize(): Int {
            return 0
        }
    }
}
