/*
 * Shows the user's collections as a paged pull-to-refresh list, with a search action in the
 * toolbar. PagedListBase builds the screen from the overridden factories: the pull-refresh layout,
 * a PostStyleAdapter, and a recycler view that asks CollectionApi.listCollections for each page
 * using the load-more key it is handed. The fragment registers on BusManager in onCreate and
 * unregisters in onDestroy, so a CollectionUpdateEvent reloads the list while the fragment exists,
 * even when its view is gone.
 */
package com.weltatix.jike.bu.collection

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import app.common.BusManager
import io.reactivex.Observable
import app.util.StringResUtils
import app.user2.CollectionUpdateEvent
import adapter.BaseLoadMoreAdapter
import page.PagedListBase
import highlight.UrlBuilder
import app.api.CollectionApi
import app.ui.holder2.ItemExposureHolder
import feed.postcard.PostStyleAdapter
import org.greenrobot.eventbus.Subscribe
import app.core.JikeRouter

class MyCollectsFragment : PagedListBase<PullRefreshLayout<TrackableItem>>() {
    override fun getPageTitle(): String {
        return getString(R.string.activity_title_my_collects)
    }

    override fun defaultPageName(): PageName {
        return PageName.MY_COLLECTS
    }

    override fun createRefreshLayout(): PullRefreshLayout<TrackableItem> {
        return PullRefreshLayout(coreActivity)
    }

    fun getActionIds(): IntArray {
        return intArrayOf(R.id.menu_search, R.id.action_create_collection)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the search
        // item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(R.string.tip_find_collection)
                .setIcon(R.drawable.ic_search)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    val activity = coreActivity
                    // The search options are scoped to collections and have search enabled, so the
                    // router opens a collection search rather than a general one.
                    val option = UrlBuilder.createBuilder(UrlBuilder.SearchType.COLLECTION).enableSearch(true).build()
                    JikeRouter.openSearch(activity, option)
                    // Returning true marks the click as handled.
                    true
                }
                .apply { coreActivity.syncMenuItemIconColor(this) }

    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: CollectionUpdateEvent) {
        // The event's contents are ignored, so any collection update reloads the whole list,
        // whichever collection changed.
        reload()
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return PostStyleAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        val activity = coreActivity
        return object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(activity) {
            override fun createLayoutManager(): RecyclerView.LayoutManager {
                // The list_scroll_offset dimension is passed negated, so a 48px dimension becomes
                // -48 for the smooth scroller.
                return LinearLayoutManagerWithSmoothScroller(this@MyCollectsFragment.coreActivity, -activity.resources.getDimensionPixelSize(R.dimen.list_scroll_offset))
            }

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                // The key is passed through unchanged, so CollectionApi alone decides which page
                // follows it.
                return CollectionApi.listCollections(loadMoreKey)
            }
        }
    }
}
