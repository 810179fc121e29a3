/*
 * Shows one topic's messages as a pager page, paged by a load-more key and with no pull-to-refresh
 * layout. handleIntent reads the topic id and start time from the fragment arguments, and every
 * page request uses that id. On the first page the recycler view also fetches similar topics into
 * similarTopics, and the adapter's onDataUpdated moves them into a card at index 1. Four message
 * classes map to layouts and holder factories, and a footer shows the topic's start date.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.business.core.viewholder.message.MessageSimilarViewHolder
import com.weltatix.jike.business.feed.ui.card.CardDescriptor
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder
import com.weltatix.jike.business.feed.ui.card.message.viewholder.MessageAnswerViewHolder
import com.weltatix.jike.business.feed.ui.card.message.viewholder.MessageQuestionViewHolder
import com.weltatix.jike.business.feed.ui.card.message.viewholder.MessageViewHolder
import com.weltatix.jike.core.data.TopicTime
import com.weltatix.jike.core.function.ViewHolderFactory
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.ViewUtils
import com.weltatix.jike.helper.EmptyStateViews
import com.weltatix.jike.data.server.meta.recommend.MessageSimilar
import com.weltatix.jike.data.server.meta.recommend.RecommendSimilarTopic
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.model.api.SimilarTopicApi
import com.weltatix.jike.model.api.TopicMessageApi
import com.weltatix.jike.ui.adapter.MessageListAdapter
import com.weltatix.jike.ui.fragment.JPagerFragment
import com.weltatix.jike.view.JRecyclerView
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.SimilarTopicLayout
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.refresh.RefreshLayout
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class TopicMessageFragment : JPagerFragment() {

    private var topicId: String? = null
    private var topicTime: TopicTime? = null

    /**
     * Passes data from loadPage to onDataUpdated. It is filled only on a first page that has at
     * least one message and a non-empty similar list, and it is cleared once the card is built, so
     * later pages never add the card again.
     */
    private val similarTopics = ArrayList<SimilarTopic>()

    override fun isHeaderEnabled() = false

    override fun isSwipeEnabled() = false

    override fun getPageName() = "TOPIC_DETAIL"

    override fun getPageProperties(): Map<String, Any> {
        // Tags this page's analytics with the topic id under extra_id; topicId is nullable and may
        // be null here.
        return Analytics.propertiesOf("extra_id", topicId)
    }

    /**
     * Null passes through the cast, so the base class gets no refresh layout for this page.
     */
    override fun getPullRefreshLayout() = createPullRefreshLayout() as RefreshLayout?

    override fun createPullRefreshLayout(): PullRefreshLayout<Message>? {
        return null
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Either field stays null if its key is missing from the arguments.
        withArguments { bundle: Bundle ->
            topicId = bundle.getString("id")
            topicTime = bundle.getParcelable("time")
        }
    }

    override fun createRecyclerView() = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(context) {

        override fun loadPage(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
            // A null key marks the first page; later pages pass their key through unchanged.
            if (loadMoreKey == null) {
                // The first page also fetches the similar topics shown after the first message
                return TopicMessageApi.listMessages(topicId, loadMoreKey)
                        .zipWith(SimilarTopicApi.listSimilarTopics(topicId), BiFunction { response, similarList ->
                            if (response.data.size >= 1 && similarList.isNotEmpty()) {
                                similarTopics.clear()
                                similarTopics.addAll(similarList)
                            }
                            response
                        })
            }
            return TopicMessageApi.listMessages(topicId, loadMoreKey)
        }

        override fun getErrorMarginTop() = ResourceUtils.getDimen(R.dimen.error_margin_top_with_header)

        // Paging is allowed only when a topic id was supplied.
        override fun canLoadMore() = topicId != null
    }.apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps focus out of the cards and turns off overscroll effects.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun createAdapter() = object : MessageListAdapter() {
        // Every custom view type is sent to createFeedViewHolder. That method ignores viewType and
        // always builds a similar-topic holder around a new SimilarTopicLayout.
        override fun createCustomViewHolder(group: ViewGroup, i: Int) = createFeedViewHolder(group, i) as BaseViewHolder

        override fun createFeedViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
            return MessageSimilarViewHolder(SimilarTopicLayout(getContext()), this)
        }

        // Puts the pending similar topics into a card at position 1
        override fun onDataUpdated() {
            // The method needs pending topics and at least one item, because the card goes right
            // after the first item.
            if (similarTopics.isEmpty() || getDataCount() < 1) return

            val topic = RecommendSimilarTopic()
            topic.similarTopicList.addAll(similarTopics)
            topic.setPageName(this@TopicMessageFragment.getCurrentPageName(), this@TopicMessageFragment.getPageId())
            topic.id = topicId
            topic.showCloseView = false
            // Reuses a card already at index 1 instead of adding a second one. Example: with 5
            // items and a message at index 1, a placeholder is inserted there and the message
            // moves to index 2; with 1 item the placeholder is appended, giving 2 items.
            if (getDataCount() == 1 || getItem(1) !is MessageSimilar) {
                items.add(1, MessageSimilar())
            }
            (items[1] as MessageSimilar).recommendSimilarTopic = topic
            // Because the buffer is cleared here, the next update finds it empty and returns
            // early.
            similarTopics.clear()
        }

        override fun onDataLoaded() {
            super.onDataLoaded()
            // Only a TopicActivity host is told that messages arrived; other hosts get no notice.
            val activity = this@TopicMessageFragment.getHostActivity()
            if (activity is TopicActivity) {
                activity.onMessagesLoaded()
            }
        }

        override fun createEmptyView(container: ViewGroup) = EmptyStateViews.create(container, ResourceUtils.getString(R.string.empty_topic_history), 30)

        override fun getBackgroundColorRes() = R.color.jike_background_gray
    }.apply {
        // The footer inflates against mRecyclerView and uses this adapter as its host. Each
        // register call binds a message class to a card layout and a factory; OfficialMessage and
        // OriginalPost share list_item_message.
        setFooterViewHolder(createFooterViewHolder(mRecyclerView, this))
        register(OfficialMessage::class.java,
                CardDescriptor(R.layout.list_item_message, OfficialMessageFactory))

        register(OriginalPost::class.java,
                CardDescriptor(R.layout.list_item_message, OriginalPostFactory))

        register(Question::class.java,
                CardDescriptor(R.layout.list_item_message_question, QuestionFactory))

        register(Answer::class.java,
                CardDescriptor(R.layout.list_item_message_answer, AnswerFactory))
    }

    private fun createFooterViewHolder(view: JRecyclerView<*>, host: ViewHolderHost<*>): FeedViewHolder {
        // attachToRoot is false, so the parent only supplies layout params.
        val layout = LayoutInflater.from(context).inflate(R.layout.footer_topic, view, false) as RelativeLayout
        val titleView = ViewUtils.findById(layout, R.id.tv_title) as TextView
        // With no topicTime, the title keeps the layout's text; otherwise it shows the date
        // pattern filled with the topic's year, month and day.
        topicTime?.let {
            titleView.text = it.format("这个主题自 yyyy 年 MM 月 dd 日开始维护")
        }
        return FeedViewHolder(layout, host)
    }

    /**
     * A stateless singleton factory; like the other three, it wraps the view in a holder whose
     * showTopicInfo returns false.
     */
    private object OfficialMessageFactory : ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> {
        override fun create(view: View, host: ViewHolderHost<*>) =
                object : MessageViewHolder<OfficialMessage>(view, host) {
                    override fun showTopicInfo() = false
                }
    }

    private object OriginalPostFactory : ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> {
        override fun create(view: View, host: ViewHolderHost<*>) =
                object : MessageViewHolder<OriginalPost>(view, host) {
                    override fun showTopicInfo() = false
                }
    }

    private object QuestionFactory : ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> {
        override fun create(view: View, host: ViewHolderHost<*>): JViewHolder<*> {
            return object : MessageQuestionViewHolder(view, host) {
                override fun showTopicInfo() = false
            }
        }
    }

    private object AnswerFactory : ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> {
        override fun create(view: View, host: ViewHolderHost<*>): JViewHolder<*> {
            return object : MessageAnswerViewHolder(view, host) {
                override fun showTopicInfo() = false
            }
        }
    }

    companion object
}
