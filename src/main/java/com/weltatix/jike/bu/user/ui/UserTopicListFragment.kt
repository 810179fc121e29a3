/*
 * Pages through a user's topics and picks the request by the type extra: subscribed topics, topics
 * in common, or created topics. For the two subscribed-topic types, the first page zips two
 * requests and merges them into one response that has header and more rows; later pages load
 * subscribed topics alone. The adapter builds the normal topic row and picks other holders for
 * inserted rows by view type.
 */
package com.weltatix.jike.bu.user.ui

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import android.content.Intent
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.api.TopicApi
import app.feed.card.TopicHolder
import app.feed.card.TopicMoreHolder
import collections.replace
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.data.server.response.user.CommonTopicResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import app.page.ContentInfo
import app.topic.TopicBindingViewHolder
import app.topic.TopicViewHolder
import app.topic.item.TopicSubscriptionItem
import page.PagedListBase
import topic.TextTopic
import topic.UserIdsTopic
import app.util.ViewUtils

class UserTopicListFragment : PagedListBase<PullRefreshLayout<Topic>>() {
    private lateinit var userIds: UserIds
    private var title: String? = null
    private var type: String = ""

    override fun onHandleIntent(intent: Intent) {
        // Throws if the extra is missing. userIds is lateinit, so this must run before any page
        // load, page info or topic merge reads it.
        userIds = intent.getParcelableExtra("userIds")!!
        title = intent.getStringExtra("title")
        // A missing type becomes "", which falls to the else branch in defaultPageName and in the
        // list loader.
        type = intent.getStringExtra("type").orEmpty()
    }

    override fun createRefreshLayout(): PullRefreshLayout<Topic> {
        return PullRefreshLayout(context)
    }

    /**
     * Unknown or empty types keep the base page name.
     */
    override fun defaultPageName(): PageName = when (type) {
        "others_topic_call" -> PageName.OTHERS_TOPIC_ALL
        "common_topic_call" -> PageName.COMMON_TOPIC_ALL
        "my_topic_all" -> PageName.MY_TOPICS
        "created_all" -> PageName.TOPIC_CREATED_ALL
        else -> super.defaultPageName()
    }

    override fun getPageDetailInfo(): ContentInfo? {
        return ContentInfo.create(userIds.username, ContentType.USER)
    }

    override fun getPageTitle(): String {
        return title.orEmpty()
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        // The adapter is also kept in fragmentAdapter.
        fragmentAdapter = TopicListAdapter()
        return fragmentAdapter
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<Topic, TopicListResponse>(requireContext()) {

            override fun getListWithLoadMoreKey2(key: Any?): Observable<TopicListResponse> {
                return when (type) {
                    // the first page also loads the topics in common
                    "my_topic_all", "others_topic_call" -> if (key == null) {
                        // zip waits for both responses and emits them as one pair. The
                        // common-topic request asks for 4 items.
                        Observables.zip(TopicApi.listSubscribedTopics(userIds.username, key), TopicApi.listCommonTopics(CommonTopicResponse::class, userIds.username, 4, key)).map { buildTopicList(it) }
                    } else {
                        TopicApi.listSubscribedTopics(userIds.username, key)
                    }

                    "common_topic_call" -> TopicApi.listCommonTopics(TopicListResponse::class, userIds.username, null, key)
                    "created_all" -> TopicApi.listCreatedCustomTopics(TopicListResponse::class, null, key)
                    else -> Observable.empty<TopicListResponse>()
                }
            }
        }
    }

    override fun emptyTipRes(): IntArray {
        return intArrayOf(0, R.string.user_tab_topic)
    }

    /**
     * A private subscription list yields no rows. Otherwise, with 6 common topics (count 10) and
     * 20 subscribed topics (count 30), the result is a header with 10, 4 common topics, a more
     * row, a header with 30 and the 20 subscribed topics, 27 rows in all. With no common topics,
     * only the 20 subscribed rows appear, with no header.
     */
    private fun buildTopicList(pair: Pair<TopicListResponse, CommonTopicResponse>): TopicListResponse {
        val list = arrayListOf<Topic>()
        if (!pair.first.isPrivate) {
            if (pair.second.data.isNotEmpty()) {
                list.add(TextTopic("你们共同的圈子", pair.second.count))
                list.addAll(pair.second.data.take(4))
                if (pair.second.count > 4) {
                    list.add(UserIdsTopic(userIds))
                }
            }
            if (pair.first.data.isNotEmpty()) {
                if (pair.second.data.isNotEmpty()) {
                    list.add(TextTopic("加入的圈子", pair.first.count))
                }
                list.addAll(pair.first.data)
            }
        }
        // Returns the subscribed-topics response itself with its data replaced, so the other
        // fields of that response pass through unchanged.
        return pair.first.apply {
            data.replace(list)
        }
    }

    class TopicListAdapter : TopicSubscriptionItem(R.layout.topic_item) {
        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            return TopicBindingViewHolder(ViewUtils.inflateView(parent.context, R.layout.topic_item, parent), this)
        }

        override fun createInsertViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            return when (viewType) {
                // View type 0 uses the create layout with a TopicHolder; any other inserted type
                // uses the more layout.
                0 -> TopicHolder(ViewUtils.inflateView(parent.context, R.layout.topic_create_item, parent), this)
                else -> TopicMoreHolder(ViewUtils.inflateView(parent.context, R.layout.topic_more, parent), this)
            }
        }
    }

    companion object
}
