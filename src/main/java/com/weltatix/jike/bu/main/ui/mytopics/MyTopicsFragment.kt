/*
 * Lists the topics the user has joined. A TopicListPresenter receives the adapter and recycler
 * view as they are created and supplies pages through loadTopics with a load-more key. The adapter
 * maps four insert types to header, spacer, shortcut and list holders, and it renders ordinary
 * topics with TopicViewHolder2. Bus registration spans onCreate to onDestroy: UserResponseState
 * reloads the list, TopicHolder adds a shortcut, and subscription changes reach the controller
 * before the adapter's own handler. After each load, a tip guide may be anchored on the visible
 * holder's subscribeMoreView.
 */
package com.weltatix.jike.bu.main.ui.mytopics

import adapter.BaseLoadMoreAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.collections.FeedInsertable
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.belvinor.android.widget.guideview.guide.Guide
import app.common.BusManager
import app.user2.TopicWithSender
import app.user2.UserResponseState
import page.PagedListBase
import prompt.PromptGuide
import topic.TopicHolder
import app.topic.item.TopicSubscriptionItem
import app.topic.list.TopicHeaderHolder
import app.topic.list.TopicListPresenter
import app.topic.list.TopicListViewHolder
import app.topic.list.TopicShortcutHolder
import app.topic.list.TopicSpacerHolder
import app.topic.list.TopicViewHolder2
import app.util.ViewUtils
import app.topic.TopicViewHolder
import org.greenrobot.eventbus.Subscribe

/**
 * 我加入的圈子
 */
open class MyTopicsFragment : PagedListBase<PullRefreshLayout<*>>() {

    /**
     * Created with the fragment, so it already exists when createAdapter and createRecyclerView
     * pass it their objects; subclasses may configure it in their init.
     */
    protected val controller = TopicListPresenter()

    override fun createRefreshLayout(): PullRefreshLayout<*> {
        return PullRefreshLayout<Topic>(context)
    }

    override fun defaultPageName() = PageName.MY_TOPICS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration covers the whole fragment lifetime rather than only the view's.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(event: UserResponseState) {
        reload()
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return object : TopicSubscriptionItem(R.layout.item_topic) {
            override fun createInsertViewHolder(parent: ViewGroup, type: Int): TopicViewHolder {
                val c = parent.context
                // Insert types: 0 header, 1 spacer, 2 shortcut bar, 3 list view; any other value
                // throws.
                return when (type) {
                    0 -> {
                        TopicHeaderHolder(ViewUtils.inflateView(c, R.layout.topic_item_header, parent), this)
                    }
                    1 -> {
                        TopicSpacerHolder(ViewUtils.inflateView(c, R.layout.topic_item_spacer, parent), this)
                    }
                    2 -> {
                        TopicShortcutHolder(ViewUtils.inflateView(c, R.layout.topic_item_bar, parent), this)
                    }
                    3 -> {
                        TopicListViewHolder(ViewUtils.inflateView(c, R.layout.topic_item_view, parent), this)
                    }
                    else -> {
                        throw IllegalArgumentException("unknown insert type $type")
                    }
                }
            }

            override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
                return TopicViewHolder2(ViewUtils.inflateView(parent.context, preloadOffset, parent), this)
            }

            override fun onLoadComplete() {
                super.onLoadComplete()
                // Posted to the view's queue, so the visibility check runs later and is skipped if
                // the page is no longer visible by then.
                recyclerView.post {
                    if (!getUserVisible()) return@post
                    // The tip is shown only when the controller finds a visible holder; it is
                    // anchored on that holder's subscribeMoreView.
                    controller.findVisibleHolder()?.let {
                        TipViewFactory(it.subscribeMoreView).tryShow()
                    }
                }
            }

            @Subscribe
            override fun onEvent(event: TopicWithSender) {
                // The controller sees the subscription change before the superclass handles the
                // event.
                controller.onSubscriptionChanged(event.topic)
                super.onEvent(event)
            }

            override fun getStableId(position: Int): Int {
                // Mixes the shortcut and pin flags into the id so the same topic gets a new stable
                // id when either changes. Example: base 7, in shortcuts and pinned gives 31*7+1 =
                // 218, then 31*218+1 = 6759; with neither flag it gives 217, then 6727. Int
                // overflow wraps silently.
                var id = super.getStableId(position)
                val topic = getItem(position)
                // Null items and inserted rows (FeedInsertable) keep the base id; only CustomTopic
                // can contribute the pin flag.
                if (topic != null && topic !is FeedInsertable) {
                    id = 31 * id + if (topic.inShortcuts) 1 else 0
                    id = 31 * id + if ((topic as? CustomTopic)?.pin == true) 1 else 0
                }
                return id
            }
        }.also {
            controller.setAdapter(it)
        }
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<Topic, TopicListResponse>(requireContext()) {
            override val isItemAnimationEnabled: Boolean
                get() = false

            /**
             * Each page request hands the previous load-more key to the controller.
             */
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?) = controller.loadTopics(loadMoreKey)
        }.also {
            controller.setRecyclerView(it)
        }
    }

    /**
     * Inside the tabs the page is lazy (it loads once shown to the user) and reselecting it does
     * not scroll the list back to the top; a standalone page (MyTopicAllFragment) does both.
     */
    protected open fun isStandalonePage() = false
    protected open fun isScrollToTopEnabled() = false

    override fun canDisplay() = isStandalonePage()

    override fun scrollRecyclerToTop(scrollCallback: ScaledSmoothScroller.ScrollCallback?) {
        // When scrolling to top is disabled, the request is dropped and the callback is never
        // invoked.
        if (isScrollToTopEnabled()) {
            super.scrollRecyclerToTop(scrollCallback)
        }
    }

    override fun emptyTipRes(): IntArray {
        // Skeleton image and message resources for an empty list.
        return intArrayOf(R.drawable.topic_btn_msg_skeleton_main, R.string.empty_my_topics)
    }

    @Subscribe
    fun onEvent(event: TopicHolder) {
        // A TopicHolder event's topic is passed to the controller as a new shortcut.
        controller.onShortcutAdded(event.topic)
    }

    /**
     * Function object that builds a TopTipGuide around a given anchor view.
     */
    private object TipViewFactory : (View) -> PromptGuide {
        override fun invoke(v: View): PromptGuide {
            return TopTipGuide(v, v.context)
        }

        private class TopTipGuide(private val anchor: View, context: Context) : PromptGuide(context) {
            override fun showGuide() {
                // Builds the guide around the anchor with TipConfigurer's settings and shows it.
                Guide.with(anchor, TipConfigurer::configure).show()
            }

            /**
             * Identifies this tip to PromptGuide.
             */
            override fun guideKey() = "my_topics_top_tip"

            private object TipConfigurer {
                fun configure(builder: Guide.Builder) {
                    // The text says tapping here pins a topic; it is placed above the anchor,
                    // offset by (-5, 15), with a duration value of 1500.
                    builder.cornerRadius(8f)
                    builder.text("点击这里，可以置顶圈子")
                    builder.gravity(Gravity.TOP)
                    builder.offset(-5, 15)
                    builder.duration(1500)
                }
            }
        }
    }
}
