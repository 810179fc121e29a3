/*
 * Shows a full-screen list of user candidates from UserCandidateApi.listWatchCandidates, paged by
 * a load-more key in a LoadMoreKeyRecyclerView inside the binding's container. onViewReady calls
 * setupMentionRV, which registers a User row type, attaches the adapter, adds the list to the
 * container and calls refreshData, in that order.
 */
package com.weltatix.jike.bu.search.ui.startpage.watching

import android.view.View
import android.view.ViewGroup
import app.api.UserCandidateApi
import app.feed.menu.NestedItemAdapter
import app.user.item.UserItemViewHolder
import co.LayoutContainerBinding
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import feed2.SectionAdapter
import io.reactivex.Observable
import search.startpage.BaseSearchFragment

/**
 * 全屏列表：我特别关注的用户
 */
class SpecialWatchingListFragment : BaseSearchFragment() {
    private class WatchingAdapter : SectionAdapter() {
        override fun getItemMargin(): Int = 0
        override fun isLoadingEnabled(): Boolean = false
    }

    private val binding: LayoutContainerBinding by FragmentViewBindingDelegate(LayoutContainerBinding::class.java)
    /**
     * Set only in setupMentionRV, so any read before onViewReady throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mentionRecyclerView: LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>

    override fun getLayoutId(): Int =
        R.layout.layout_container

    private lateinit var mentionAdapter: SectionAdapter

    private fun setupMentionRV() {
        mentionAdapter = WatchingAdapter()

        // User items render with item_mention_user and UserItemViewHolder; no other row type is
        // registered on this adapter.
        mentionAdapter.registerType(User::class.java, NestedItemAdapter(R.layout.item_mention_user, ::UserItemViewHolder))

        mentionRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                // Each page forwards the list's load-more key unchanged to the watch-candidate
                // API.
                return UserCandidateApi.listWatchCandidates(loadMoreKey)
            }
        }
        mentionRecyclerView.setAdapter(mentionAdapter)
        layContainer.addView(mentionRecyclerView)

        // Runs after the adapter is set and the view is added, so the first results have somewhere
        // to render.
        mentionRecyclerView.refreshData()
    }

    override fun defaultPageName(): PageName = PageName.SEARCH_PARTICULAR_USER


    override fun onViewReady(rootView: View) {
        setupMentionRV()
    }

    val layContainer: ViewGroup
        get() = binding.layContainer
}
