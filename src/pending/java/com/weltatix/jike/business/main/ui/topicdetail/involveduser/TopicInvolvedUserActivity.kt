/*
 * Lists the users involved in a topic, paged by a load-more key. parseIntent takes the topic, or
 * only its id, from the intent and rejects an empty id. initViews sets the title, then builds the
 * adapter and the recycler view in that order, because initRecyclerView reads adapter. It then
 * adds the list to the container and loads data. User items are split into three card kinds by
 * UserViewTypeResolver, and Contributor items use one card.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.RgViewHolder
import com.weltatix.jike.business.feed.ui.base.BaseFeedAdapter
import com.weltatix.jike.business.feed.ui.card.CardItem
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.core.function.ViewHolderCreator
import com.weltatix.jike.core.scaffold.multitype.TypeIndexer
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.adapter.RgAdapter
import com.weltatix.jike.util.PlaceholderViews
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import io.reactivex.v
import org.jetbrains.anko.dip

class TopicInvolvedUserActivity : RgGenericActivity<TypeNeo>() {
    @BindView
    lateinit var mLayContainer: ViewGroup

    private lateinit var topicId: String

    private var topic: Topic? = null

    override fun parseIntent(intent: Intent): Boolean {
        topic = Navigator.getTopic(intent)
        // The id comes from the topic first, then the intent's id, then "". A missing topic and a
        // missing id give "", so parseIntent returns false.
        topicId = topic?.id ?: Navigator.getId(intent) ?: ""
        return topicId.isNotEmpty()
    }

    override fun initViews() {
        // 标题
        topic?.run {
            title = content
        } ?: RxTopic.getTopic(topicId).b { title = (it as Topic).content }.m()
        initAdapter()
        initRecyclerView()
        mLayContainer.addView(recyclerView)
        loadData()
    }

    private fun initAdapter() {
        adapter = EmptyStateAdapter().apply {
            // The three User registrations share one resolver, and their order follows its indices
            // 0, 1 and 2. Only the guard card uses UserCardItem.
            registerTypeResolver(User::class.java,
                    UserCardItem(R.layout.list_item_topic_guard_user, ViewHolderCreator { view, host -> TopicGuardUserViewHolder(view, host) }),
                    UserViewTypeResolver)
            registerTypeResolver(User::class.java, CardItem(R.layout.list_item_involved_user, ViewHolderCreator { view, host -> SimpleInvolvedUserViewHolder(view, host) }),
                    UserViewTypeResolver)
            registerTypeResolver(User::class.java,
                    CardItem(R.layout.list_item_topic_guard_user, ViewHolderCreator { view, host -> TopicAnonymousUserViewHolder(view, host) }),
                    UserViewTypeResolver)
            registerType(Contributor::class.java,
                    CardItem(R.layout.list_item_topic_contributor, ViewHolderCreator { view, host -> TopicContributorViewHolder(view, host) }))
        }
    }

    private fun initRecyclerView() {
        recyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(activity()) {
            override fun fetch(loadMoreKey: Any?): v<TypeNeoListResponse> {
                // Each page request sends topicId together with the key passed in by
                // LoadMoreKeyRecyclerView.
                return RxTopic.listInvolvedUsers(topicId, loadMoreKey)
            }
        }.apply {
            adapter = this@TopicInvolvedUserActivity.adapter as RgAdapter<out RgViewHolder<TypeNeo>, TypeNeo>
            setPadding(paddingLeft, context.dip(8f), paddingRight, paddingBottom)
            // With clipToPadding off, rows can scroll through the 8dp top padding instead of being
            // clipped there.
            clipToPadding = false
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUtils.setupContainer(mLayContainer)
    }

    override fun getPageName(): String {
        return "TOPIC_DETAIL_ACTIVE_USERS"
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_container_with_action_bar
    }

    override fun getExtraParams(): MutableMap<String, Any> {
        // The title is "" whenever the topic was fetched rather than passed in, because the fetch
        // never sets the topic field.
        return mutableMapOf("extra_id" to topicId, "title" to (topic?.content ?: ""))
    }

    private class EmptyStateAdapter : BaseFeedAdapter() {
        override fun createEmptyView(container: ViewGroup): View? {
            // This placeholder is shown when the list has no items.
            return PlaceholderViews.create(container, "暂无即友加入，或已加入的即友不愿公开")
        }

        override fun isLoadMoreEnabled(): Boolean {
            return false
        }
    }

    private class UserCardItem(layoutRes: Int, creator: ViewHolderCreator<View, RecyclerHost<*>, out CardViewHolder>) : CardItem(layoutRes, creator) {
        /**
         * Every guard-card row reports itself as enabled, whatever its holder or position.
         */
        override fun isEnabled(vh: CardViewHolder, position: Int): Boolean {
            return true
        }
    }

    private object UserViewTypeResolver : TypeIndexer<BaseDataModel> {
        // 0：创建者或管理员，1：普通用户，2：匿名创建者
        override fun index(position: Int, context: BaseDataModel): Int {
            // The cast holds because this resolver is registered only for User. A TOPIC_CREATOR
            // with isAnonymous gives 2 and a TOPIC_ADMIN gives 0 even when anonymous. Any other
            // viewType, null included, gives 1.
            with(context as User) {
                return when (viewType) {
                    "TOPIC_CREATOR" -> if (isAnonymous) 2 else 0
                    "TOPIC_ADMIN" -> 0
                    else -> 1
                }
            }
        }
    }
}
