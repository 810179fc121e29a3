/*
 * Shows a topic's members in a pull-to-refresh list whose topic, read from the launching intent,
 * supplies the id for tracking and for each page request. The recycler view fetches pages by key
 * through TopicApi. The adapter then picks a layout per item: MemberLinker routes users to the
 * admin, member or anonymous-creator binder, and contributors get their own binder.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.adapter.FooterItemAdapter
import com.weltatix.jike.bu.feed.ui.binder.LayoutHolderBinder
import com.weltatix.jike.bu.feed.ui.binder.LayoutViewHolder
import com.weltatix.jike.common.ContentTagFactory
import com.weltatix.jike.core.scaffold.multitype.Linker
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.data.client.Neo
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.helper.ErrorViewFactory
import com.weltatix.jike.network.api.TopicApi
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import io.belvinor.android.sdk.ktx.dimen.dp

class TopicDetailMembersFragment : RgListFragment<PullRefreshLayout<TypeNeo>>() {

    override fun isRefreshEnabled() = true

    override fun isHeaderEnabled() = false

    override fun isLoadMoreEnabled() = false

    override fun getPageName() = PageName.TOPIC_DETAIL_MEMBERS

    override fun getTrackingInfo() = ContentTagFactory.create(topic.id, ContentType.TOPIC)

    override fun createRefreshLayout() = PullRefreshLayout<TypeNeo>(requireContext())

    override fun createRecyclerView() =
            object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(requireContext()) {
                // The key from the recycler view goes straight to TopicApi with the topic id, so
                // topic must be set before loading starts.
                override fun loadData(key: Any?) = TopicApi.loadMembers(topic.id, key)
            }.also {
                // Adds 8dp above the first row; with clipToPadding off, rows still scroll through
                // that area instead of being clipped.
                it.setPadding(it.paddingLeft, it.context.dp(8), it.paddingRight, it.paddingBottom)
                it.clipToPadding = false
            }

    override fun createAdapter(): FooterItemAdapter {
        val adapter = EmptyMembersFooterAdapter()
        @Suppress("UNCHECKED_CAST")
        val linker = MemberLinker as Linker<Neo>
        // The three User registrations share a class, and their order fixes the index the linker
        // returns: 0 admin, 1 member, 2 anonymous creator. Reordering them changes which layout
        // each user gets.
        adapter.registerWithLinker(User::class.java, AdminBinder(R.layout.item_topic_member_admin, AdminViewHolderFactory), linker)
        adapter.registerWithLinker(User::class.java, LayoutHolderBinder(R.layout.item_topic_member, MemberViewHolderFactory), linker)
        adapter.registerWithLinker(User::class.java, LayoutHolderBinder(R.layout.item_topic_member_admin, AnonymousCreatorViewHolderFactory), linker)
        adapter.register(Contributor::class.java, LayoutHolderBinder(R.layout.item_topic_contributor, ContributorViewHolderFactory))

        return adapter
    }

    /**
     * Set in parseIntent; reading it earlier throws because it is lateinit.
     */
    private lateinit var topic: Topic

    override fun parseIntent(intent: Intent) {
        // A missing extra fails on the non-null assertion and a non-Topic Parcelable fails on the
        // cast, so the screen cannot run without a Topic.
        topic = intent.getParcelableExtra<Parcelable>("topic")!! as Topic
    }

    private class AdminBinder(layoutRes: Int, factory: (View, ViewHolderHost<*>) -> TopicMemberAdminViewHolder) : LayoutHolderBinder(layoutRes, factory) {

        /**
         * Returns true for every holder and position, overriding the base binder's canBind.
         */
        override fun canBind(vh: LayoutViewHolder, position: Int): Boolean {
            return true
        }
    }

    private object MemberLinker : Linker<User> {
        // Indexes follow the registration order: admin, member, anonymous creator
        override fun getItemType(position: Int, user: User): Int {
            // Example: an anonymous creator maps to 2 and gets the anonymous layout, and a named
            // creator maps to 0 and shares the admin layout. Any other type, such as a plain
            // member, maps to 1.
            return when (user.presentingType()) {
                "TOPIC_ADMIN" -> 0
                "TOPIC_CREATOR" -> if (user.isAnonymous) 2 else 0
                else -> 1
            }
        }
    }

    private class EmptyMembersFooterAdapter : FooterItemAdapter() {
        override fun createEmptyView(container: ViewGroup): View {
            return ErrorViewFactory.create(container, "暂无即友加入，或已加入的即友不愿公开")
        }

        override fun isAnonymousAllowed() = false
    }

    private object AdminViewHolderFactory : (View, ViewHolderHost<*>) -> TopicMemberAdminViewHolder {
        override fun invoke(view: View, host: ViewHolderHost<*>): TopicMemberAdminViewHolder {
            return TopicMemberAdminViewHolder(view, host)
        }
    }

    private object MemberViewHolderFactory : (View, ViewHolderHost<*>) -> TopicMemberViewHolder {
        override fun invoke(view: View, host: ViewHolderHost<*>): TopicMemberViewHolder {
            return TopicMemberViewHolder(view, host)
        }
    }

    private object AnonymousCreatorViewHolderFactory : (View, ViewHolderHost<*>) -> TopicMemberAnonymousCreatorViewHolder {
        override fun invoke(view: View, host: ViewHolderHost<*>): TopicMemberAnonymousCreatorViewHolder {
            return TopicMemberAnonymousCreatorViewHolder(view, host)
        }
    }

    private object ContributorViewHolderFactory : (View, ViewHolderHost<*>) -> TopicMemberContributorViewHolder {
        override fun invoke(view: View, host: ViewHolderHost<*>): TopicMemberContributorViewHolder {
            return TopicMemberContributorViewHolder(view, host)
        }
    }
}
