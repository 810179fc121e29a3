/*
 * Builds the right-hand action bar of the topic detail screen from an inflated layout and binds
 * its stick, subscribe, share and search views with ButterKnife. Share and search clicks read the
 * current topic through getTopic at click time and do nothing when it is null. The bar starts
 * hidden and appears only when bindTopic fades it in, which also renders the stick button and
 * wires its click handler. setExpanded and resetButtons then switch which of the stick, subscribe
 * and search buttons shows, with expanded and subscribeVisible remembering the last state so that
 * repeated calls change nothing.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.app.Activity
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.search.option.SearchOption
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.functions.Consumer

/**
 * getTopic is called on each click and in setExpanded, so these always use the topic the caller
 * holds at that moment, not one captured at construction.
 */
class TopicActionButtonHelper(context: Activity, private val getTopic: () -> Topic?) {
    @BindView(R.id.tv_stick)
    lateinit var tvStick: TextView
    @BindView(R.id.btn_subscribe)
    lateinit var subscribeBtn: TextView
    @BindView(R.id.btn_share)
    lateinit var btnShare: View
    @BindView(R.id.btn_search)
    lateinit var btnSearch: View
    private val activity: Activity = context

    val actionBarView = ViewInflater.inflate(context, R.layout.layout_topic_action_bar_right)
    private val subscribeBinder: SubscribeButtonBinder

    init {
        // Binding must come before any lateinit view is touched; the subscribe binder on the next
        // line already reads subscribeBtn.
        ButterKnife.bind(this, actionBarView)
        subscribeBinder = SubscribeButtonBinder(subscribeBtn)
        // actionButtonClickListener is looked up at click time, so a listener set later through
        // setActionButtonClickListener still gets the call.
        subscribeBinder.setOnClick { actionButtonClickListener?.invoke() }
        RxView.clicks(btnShare).subscribe({
            getTopic()?.let {
                Navigator.shareTopic(activity, it)
            }
        })
        RxView.clicks(btnSearch).subscribe({
            getTopic()?.let {
                val option = SearchOption.createBuilder(SearchOption.SearchType.TOPIC_MESSAGE)
                        .hint("请输入想搜索的内容")
                        .autoFocus(true)
                        .topicId(it.id)
                        .build()
                Navigator.openSearch(activity, option)
            }
        })
        actionBarView.visibility = View.GONE
    }

    fun bindTopic(topic: Topic) {
        this.subscribeBinder.bind(topic)
        actionBarView.fadeIn()
        val subscribeState = SubscribeStateHelper.create(topic)
        renderStickButton(tvStick, topic.inShortcuts)
        // Clicks on tvStick go to a StickClickListener that holds this topic and its subscribe
        // state.
        RxView.clicks(tvStick).subscribe(StickClickListener(subscribeState, this, topic))
    }

    /**
     * pinned picks both the label and the style: a white outline for pinned, a solid blue fill
     * otherwise, with a corner radius of 17 in both cases.
     */
    private fun renderStickButton(view: TextView, pinned: Boolean) {
        view.text = if (pinned) "已置顶" else "置顶"
        if (pinned) {
            ViewStyler.stroke(R.color.white)
                    .strokeWidth(1f)
                    .cornerRadius(17f)
                    .into(view)
        } else {
            ViewStyler.fill(R.color.jike_blue)
                    .cornerRadius(17f)
                    .into(view)
        }
    }

    private var expanded: Boolean = false
    private var subscribeVisible: Boolean = false

    fun setExpanded(expanded: Boolean) {
        if (this.expanded == expanded) {
            return
        }
        this.expanded = expanded
        // Collapsing swaps a visible stick button for the search button; if the stick button is
        // already gone, the steps below decide search visibility.
        if (!expanded) {
            if (tvStick.visibility == View.VISIBLE) {
                tvStick.visibility = View.GONE
                btnSearch.visibility = View.VISIBLE
            }
        }
        // For example, expanding with an unsubscribed topic gives true, while a null or subscribed
        // topic, or any collapse, gives false.
        val realSubscribeVisible = if (expanded) {
            val topic = getTopic()
            //若已订阅,则任何传过来的状态都不显示图标
            topic != null && !topic.isSubscribed
        } else {
            false
        }

        // The buttons are swapped only when this computed value changes, so repeated calls do not
        // restart the fade.
        if (subscribeVisible == realSubscribeVisible) {
            return
        }
        subscribeVisible = realSubscribeVisible

        // Subscribe and search share one slot: one fades in and the other is hidden.
        if (realSubscribeVisible) {
            subscribeBtn.fadeIn()
            btnSearch.visibility = View.GONE
        } else {
            btnSearch.fadeIn()
            subscribeBtn.visibility = View.GONE
        }
    }

    /**
     * Shows the stick button alone but leaves expanded and subscribeVisible unchanged, so a later
     * setExpanded with the same value returns early.
     */
    fun resetButtons() {
        tvStick.fadeIn()
        subscribeBtn.visibility = View.GONE
        btnSearch.visibility = View.GONE
    }

    private var actionButtonClickListener: (() -> Unit)? = null
    fun setActionButtonClickListener(onActionButtonClickListener: () -> Unit) {
        this.actionButtonClickListener = onActionButtonClickListener
    }

    fun refreshSubscribe() {
        subscribeBinder.refresh()
    }

    private class StickClickListener(private val subscribeState: SubscribeStateHelper,
                                     private val helper: TopicActionButtonHelper,
                                     private val topic: Topic) : Consumer<Any> {

        /**
         * The callback gets a boolean from bindView; the helper's listener is notified and the
         * stick button is redrawn with that value as its pinned state.
         */
        override fun accept(o: Any) {
            subscribeState.bindView(helper.tvStick) { subscribed ->
                helper.actionButtonClickListener?.invoke()
                helper.renderStickButton(helper.tvStick, subscribed)
            }
        }
    }
}
