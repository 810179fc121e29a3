/*
 * Shows a topic's introduction page: a TopicDetailIntroView header above a non-paging list of the
 * topic's involved users. The topic comes from the intent extra or, failing that, from TopicApi by
 * id. The first page zips that topic with the first user page and binds the header before the list
 * is delivered, while later keys fetch users only. setupView assigns the lateinit header before
 * delegating to super.setupView, because the header creator and the first-page mapping both read
 * it.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import feed2.SectionAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.api.TopicApi
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.bu.main.ui.topicdetail.widget.TopicDetailIntroView
import com.weltatix.jike.library.data.client.Neo
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import app.list.TypeResolver
import app.collections.FeedHost
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import page.PagedListBase
import app.core.JikeRouter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.page.ContentInfo
import user.view.ContributorViewHolder
import user.view.EmptyUserViewHolder
import user.view.UserFollowViewHolder
import user.view.UserSummaryViewHolder

class TopicDetailFragment : PagedListBase<PullRefreshLayout<TypeNeo>>() {
    /**
     * Assigned only in onHandleIntent, so it stays null when the intent carries just an id, even
     * after the API has returned the topic.
     */
    private var topic: Topic? = null
    private var topicId: String = ""
    private lateinit var header: TopicDetailIntroView

    override fun defaultPageName() = PageName.TOPIC_DETAIL_INTRO
    override fun getPageDetailInfo() = ContentInfo.create(topicId, ContentType.TOPIC)

    /**
     * An already known topic is wrapped directly and needs no request. Otherwise the topic is
     * fetched by topicId.
     */
    private fun buildTopicSource(): Observable<Topic> {
        return topic?.let { Observable.just(it) }
                ?: TopicApi.getTopic(topicId)
    }

    override fun onHandleIntent(intent: Intent) {
        topic = JikeRouter.getTopicExtra(intent)
        // Id precedence: the topic's id, then the "topicId" string extra, then an empty string.
        topicId = topic?.id() ?: intent.getStringExtra("topicId") ?: ""
    }

    override fun createAdapter() = ContributorMultiTypeBuilder().apply {
        // Maps presentingType to 0, 1 or 2: a non-anonymous creator and an admin give 0, an
        // anonymous creator gives 2, and every other user gives 1. The position is ignored. The
        // cast lets the User resolver be passed where Neo is expected.
        @Suppress("UNCHECKED_CAST")
        val rankResolver = TypeResolver<User> { position, item ->
            when (item.presentingType()) {
                "TOPIC_CREATOR" -> if (item.isAnonymous) 2 else 0
                "TOPIC_ADMIN" -> 0
                else -> 1
            }
        } as TypeResolver<Neo>

        // These three User registrations share rankResolver, and its values 0, 1 and 2 line up
        // with them in registration order.
        registerTypeWithResolver(User::class.java,
            UserItemLinker(::UserFollowViewHolder), rankResolver)
        registerTypeWithResolver(User::class.java,
            NestedItemAdapter(R.layout.item_chosen_user_a, ::UserSummaryViewHolder), rankResolver)
        registerTypeWithResolver(User::class.java,
            NestedItemAdapter(R.layout.item_chosen_user_b, ::EmptyUserViewHolder), rankResolver)
        registerType(Contributor::class.java,
            NestedItemAdapter(R.layout.item_chosen_contributor, ::ContributorViewHolder))

        // Reads the lateinit header when invoked, so setupView must have assigned it first.
        setHeaderCreator { NestedViewHolder(header, this) }
    }

    override fun createRecyclerView() = object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(requireContext()) {
        override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out TypeNeoListResponse> {
            // A null key means the first page or a refresh. Only then are the topic and header
            // refreshed.
            val action = if (loadMoreKey == null) {
                // zip emits only once both the topic and the first user page arrive, and an error
                // in either fails the whole page.
                Observables.zip(buildTopicSource(), TopicApi.listInvolvedUsers(topicId, loadMoreKey))
                        .map { (topic, listResponse) ->
                            header.bindTopic(topic)
                            listResponse
                        }
            } else {
                TopicApi.listInvolvedUsers(topicId, loadMoreKey)
            }
            // When a topic field is set, each item is tagged with its id and type as the page
            // reference. Otherwise, items pass through untagged.
            return action.doOnNext { response ->
                topic?.let {
                    response.data.forEach { item -> item.setPageRefValue(it.id(), it.type()) }
                }
            }
        }
    }

    override fun createRefreshLayout() = PullRefreshLayout<TypeNeo>(requireContext())

    override fun setupView(view: View) {
        header = TopicDetailIntroView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        super.setupView(view)
    }

    override fun getPageTitle() = "圈子介绍"

    fun getMenuResIds() = intArrayOf(R.drawable.ic_nav_more, R.string.share)

    class ContributorMultiTypeBuilder : SectionAdapter() {
        override fun isLoadMoreEnabled() = false
    }

    class UserItemLinker(factory: (View, FeedHost<*>) -> UserFollowViewHolder) : NestedItemAdapter(R.layout.item_chosen_user_b, factory) {
        /**
         * Every position reports as skipped. The class also inflates item_chosen_user_b, the same
         * layout as the third User registration.
         */
        override fun isSkipped(vh: NestedViewHolder, position: Int) = true
    }
}
