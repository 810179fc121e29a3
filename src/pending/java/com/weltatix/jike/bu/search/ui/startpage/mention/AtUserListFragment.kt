/*
 * A search start page that lists users who can be mentioned. setupView builds an adapter that
 * renders User items with MentionUserViewHolder and shows no load-more footer. It wraps the
 * adapter in a key-paged recycler view whose pages come from MentionApi.listMentionUsers, adds
 * that view to layContainer and starts loading. createSearchOption builds the mention-type
 * UrlBuilder for this page: single, without auto focus, and with a mention hint.
 */
package com.weltatix.jike.bu.search.ui.startpage.mention

import android.view.View
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import highlight.UrlBuilder
import com.weltatix.jike.bu.feed.ui.holder.ViewHolderFactory
import com.weltatix.jike.bu.feed.ui.adapter.MultiTypeAdapter
import com.weltatix.jike.bu.search.ui.startpage.SearchStartPageFragment
import com.weltatix.jike.core.util.GlobalContext
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.network.api.MentionApi
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import h.b.w

class AtUserListFragment : SearchStartPageFragment() {

    private lateinit var mentionAdapter: MultiTypeAdapter
    private lateinit var mentionRecyclerView: LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>

    override fun pageName(): PageName {
        return PageName.AT_USER_LIST
    }

    override fun setupView(view: View) {
        setupMentionRV()
    }

    private fun setupMentionRV() {

        // User is the only type registered with this adapter.
        mentionAdapter = MentionAdapter()
                .also { adapter ->

                    adapter.register(User::class.java, ViewHolderFactory(R.layout.list_item_mention_user, ::MentionUserViewHolder))
                }

        mentionRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(requireRgActivity()) {
            // Each page request passes lastKey unchanged to MentionApi.
            override fun requestPage(lastKey: Any?): w<TypeNeoListResponse> {
                return MentionApi.listMentionUsers(lastKey)
            }

        }.also {

            // The adapter is attached and the view is added to the layout before startLoad, so the
            // first page already has a place to appear.
            it.adapter = mentionAdapter
            layContainer.addView(it)
            it.startLoad()
        }
    }

    private class MentionAdapter : MultiTypeAdapter() {
        /**
         * A footer layout of 0 together with showLoadMoreFooter returning false keeps the list
         * without a load-more footer.
         */
        override fun footerLayoutId(): Int {
            return 0
        }

        override fun showLoadMoreFooter(): Boolean {
            return false
        }
    }

    companion object {
        fun createSearchOption(): UrlBuilder {
            return UrlBuilder.createBuilder(UrlBuilder.SearchType.MENTION)
                    .single(true)
                    .autoFocus(false)
                    .hint(GlobalContext.string(R.string.search_mention_user))
                    .build()
        }
    }
}
