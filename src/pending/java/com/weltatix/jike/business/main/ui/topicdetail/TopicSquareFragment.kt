/*
 * Shows a topic's square of personal updates as a feed list, fetched page by page through
 * PersonalUpdateApi with the topic id and the current sort order. The topic id is filled in by a
 * bundle callback registered in readIntent, and the order starts at "score" until an
 * OrderChangedEvent replaces it. The fragment listens on the event bus only between onViewCreated
 * and onDestroyView: a PersonalUpdateChangedEvent refreshes the list, and an order change scrolls
 * to the top and reloads. The adapter maps Question, Answer and OriginalPost messages to their
 * card layouts, with question and original post cards drawn without headers.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.business.feed.ui.card.CardDescriptor
import com.weltatix.jike.business.feed.ui.card.post.viewholder.AnswerViewHolder
import com.weltatix.jike.business.feed.ui.card.post.viewholder.OriginalPostViewHolder
import com.weltatix.jike.business.feed.ui.card.post.viewholder.QuestionViewHolder
import com.weltatix.jike.business.feed.ui.neo.FeedCardAdapterBase
import com.weltatix.jike.business.main.ui.event.OrderChangedEvent
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateChangedEvent
import com.weltatix.jike.core.function.BundleCallback
import com.weltatix.jike.core.function.ViewHolderFactory
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.helper.EmptyStateViews
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.global.eventbus.EventBusHelper
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.model.api.PersonalUpdateApi
import com.weltatix.jike.ui.adapter.JAdapter
import com.weltatix.jike.ui.fragment.JPagerFragment
import com.weltatix.jike.view.JRecyclerView
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.RefreshLayout
import org.greenrobot.eventbus.Subscribe

class TopicSquareFragment : JPagerFragment() {

    /**
     * Stays null until the bundle callback runs, and is passed unchanged to both the page request
     * and the analytics properties.
     */
    private var topicId: String? = null

    /**
     * Read on every page request, so a new value takes effect on the next request.
     */
    private var order: String = "score"

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        // topicId is set only when this callback is invoked, and Bundle.getString gives null when
        // there is no "id" key.
        addBundleCallback(object : BundleCallback<Bundle> {
            override fun call(bundle: Bundle) {
                topicId = bundle.getString("id")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView, so the handlers that scroll
        // and reload the list run only while a view exists.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun createRecyclerView(): JRecyclerView<*> = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(hostContext()) {
        // Reads the topicId and order fields at call time, so a reload after an order change
        // requests the new order.
        override fun requestPage(loadMoreKey: Any?): io.reactivex.l<TypeNeoListResponse> =
                PersonalUpdateApi.squarePersonalUpdates(topicId, order, loadMoreKey)

        override fun getErrorMarginTop(): Int = ResourceUtils.getDimen(R.dimen.error_margin_top_with_header)
    }

    /**
     * Returning null creates no refresh layout for this list.
     */
    override fun createRefreshView(): RefreshLayout<*>? = null

    override fun createAdapter(): JAdapter<*, *> =
            object : FeedCardAdapterBase() {
                override fun getSpanCount(): Int = 0

                override fun createEmptyView(container: ViewGroup): View {
                    return EmptyStateViews.create(container, ResourceUtils.getString(R.string.empty_topic_personal_update_history), 30)
                }
            }.apply {
                // Each message class is bound to a layout and a view holder factory; Answer cards
                // keep the holder's default header.
                register(Question::class.java, CardDescriptor(R.layout.list_item_question,
                        ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> { view, host ->
                            object : QuestionViewHolder(view, host) {
                                // Overriding this to true drops the question header from cards in
                                // this list.
                                override fun isHeaderHidden(): Boolean {
                                    return true
                                }
                            }
                        }))
                register(Answer::class.java, CardDescriptor(R.layout.list_item_answer,
                        ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> { view, host ->
                            AnswerViewHolder(view, host)
                        }))
                register(OriginalPost::class.java, CardDescriptor(R.layout.list_item_original_post,
                        ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>> { view, host ->
                            object : OriginalPostViewHolder(view, host) {
                                // Same header suppression as for questions, applied to original
                                // post cards.
                                override fun isHeaderHidden(): Boolean {
                                    return true
                                }
                            }
                        }))
            }

    @Subscribe
    fun onEvent(event: PersonalUpdateChangedEvent) {
        refresh(false, false)
    }

    @Subscribe
    fun onEvent(event: OrderChangedEvent) {
        // The field must be set before reload, because requestPage reads it when the first page is
        // fetched again.
        order = event.order
        recyclerView.scrollToTop()
        reload(false)
    }

    override fun isLoadMoreEnabled(): Boolean = false

    override fun getPageName(): String = "TOPIC_DETAIL_PERSONAL_UPDATE"

    /**
     * topicId goes under "extra_id" and may be null if the bundle carried no id.
     */
    override fun getPageProperties(): Map<String, Any?> = Analytics.toPropertyMap("extra_id", topicId)
}
