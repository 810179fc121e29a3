/*
 * Shows a paged list of recommended users, fetched through FindUserApi with a load-more key and
 * drawn by FindUserAdapter. setupView stores the tip flag in MmkvStore and turns on the options
 * menu, whose search action routes to the user search page. The list built in createRecyclerView
 * doubles its preload count and blocks focus in its children. It also watches downward scrolls and
 * records, once, when a user not marked as possibly known scrolls fully into view.
 */
package com.weltatix.jike.bu.finduser.ui

import adapter.BaseLoadMoreAdapter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.FindUserApi
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.finduser.FindUser
import com.weltatix.jike.library.data.server.response.finduser.FindUserListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.ui.finduser.FindUserAdapter
import highlight.UrlBuilder
import list.ListItem
import page.PagedListBase
import com.weltatix.jike.util.MmkvStore
import io.reactivex.Observable
import app.core.JikeRouter

class FindUserFragment : PagedListBase<ListItem<*>>() {

    // 是否已滑到非“可能认识”的用户
    private var unknownUserFound = false

    override fun defaultPageName() = PageName.ADD_FRIENDS

    override fun setupView(view: View) {
        super.setupView(view)

        // A missing value counts as not shown, so the first open stores true and later opens leave
        // the flag as it is.
        if (MmkvStore.getDefault().get("find_user_tip_shown", Boolean::class.java) != true) {
            MmkvStore.getDefault().put("find_user_tip_shown", true)
        }

        setHasOptionsMenu(true)
    }

    override fun getPageTitle() = getString(R.string.activity_title_find_user)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The icon stays on the action bar at all times, and a click returns true to mark the
        // event handled.
        menu.add(R.string.search).setIcon(R.drawable.ic_search_24px)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener { openSearchPage(it) }
                .also { coreActivity.syncMenuItemIconColor(it) }
    }

    private fun openSearchPage(item: MenuItem): Boolean {
        JikeRouter.openSearch(coreActivity, UrlBuilder.createBuilder(UrlBuilder.SearchType.FIND_USER).enableSearch(true).build())
        return true
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return FindUserAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        val rv = object : LoadMoreKeyRecyclerView<FindUser, FindUserListResponse>(coreActivity) {
            // Fetches ahead by twice the base count, so a base of 5 would give 10.
            override val preloadCount: Int get() = super.preloadCount * 2

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<FindUserListResponse> {
                return FindUserApi.getRecommendList(loadMoreKey)
            }
        }

        // 禁止 RecyclerView 内的 View 获取焦点
        rv.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        rv.overScrollMode = View.OVER_SCROLL_NEVER

        rv.addScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward and zero scrolls are ignored, and once an unknown user has been seen the
                // check never runs again.
                if (unknownUserFound || dy <= 0) {
                    return
                }
                val lastNum = rv.linearLayoutManager.findLastCompletelyVisibleItemPosition()
                val adapter = rv.adapter as FindUserAdapter
                // Adapter positions include non-data rows, and
                // findLastCompletelyVisibleItemPosition gives -1 when no row is fully shown, so
                // the index is range-checked before getItem; for example, an index of -1 or one
                // equal to dataCount is skipped.
                val dataIndex = adapter.positionToDataIndex(lastNum)
                if (dataIndex in 0 until adapter.dataCount) {
                    val item = adapter.getItem(dataIndex)
                    if (item is FindUser && !item.mayKnown) {
                        unknownUserFound = true
                    }
                }
            }
        })

        return rv
    }

    override fun createRefreshLayout(): ListItem<*>? {
        return null
    }


}
