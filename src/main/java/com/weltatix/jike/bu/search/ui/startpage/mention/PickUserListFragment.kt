/*
 * Shows a list of users that can be mentioned, loaded page by page from
 * UserCandidateApi.listMentionUsers into a LoadMoreKeyRecyclerView placed inside the binding's
 * container. When the base fragment reports the view ready, setupMentionRV builds the adapter,
 * registers a row type for User items and wires the fetch override. It then attaches the list and
 * calls refreshData. The companion builds the UrlBuilder search option for a mention search.
 */
package com.weltatix.jike.bu.search.ui.startpage.mention

import android.view.View
import android.view.ViewGroup
import app.api.UserCandidateApi
import app.feed.menu.NestedItemAdapter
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
import highlight.UrlBuilder
import search.startpage.BaseSearchFragment
import user.item.UserItemHolder

class PickUserListFragment : BaseSearchFragment() {

    private val binding: LayoutContainerBinding by FragmentViewBindingDelegate(LayoutContainerBinding::class.java)
    /**
     * Assigned only in setupMentionRV, so any read before onViewReady throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mentionRecyclerView: LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>

    /**
     * Overrides only the item margin and loading flag of SectionAdapter; row types are added
     * afterwards through registerType.
     */
    private class MentionAdapter : SectionAdapter() {
        override fun getItemMargin(): Int = 0
        override fun isLoadingEnabled(): Boolean = false
    }

    override fun getLayoutId(): Int =
        R.layout.layout_container

    companion object {
        /**
         * Builds a mention search that shows users but not topics, with the given placeholder as
         * the search box's hint.
         */
        fun createSearchOption(placeholder: String): UrlBuilder {
            return UrlBuilder.createBuilder(UrlBuilder.SearchType.MENTION).showUser(true).showTopic(false).hint(placeholder).build()
        }
    }

    private lateinit var mentionAdapter: SectionAdapter

    private fun setupMentionRV() {
        mentionAdapter = MentionAdapter()

        // user rows hand the tapped user back under "data", as the mention search results do
        mentionAdapter.registerType(User::class.java, NestedItemAdapter(R.layout.item_feed_card_user, ::UserItemHolder))

        // Each page request passes the key that the list supplies straight to the mention-user
        // API, which returns the next TypeNeoListResponse.
        mentionRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                return UserCandidateApi.listMentionUsers(loadMoreKey)
            }
        }
        // The adapter is set and the view is added before refreshData, so the first response has
        // an adapter to render into.
        mentionRecyclerView.setAdapter(mentionAdapter)
        layContainer.addView(mentionRecyclerView)

        mentionRecyclerView.refreshData()
    }

    override fun defaultPageName(): PageName = PageName.AT_USER_LIST


    override fun onViewReady(rootView: View) {
        setupMentionRV()
    }

    val layContainer: ViewGroup
        get() = binding.layContainer
}
