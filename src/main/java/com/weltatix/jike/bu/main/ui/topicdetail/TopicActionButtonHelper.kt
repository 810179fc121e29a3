/*
 * Builds the row of topic actions: the first button searches within the topic, the second shares
 * it, and a text button subscribes. The row stays hidden until bindTopic supplies a topic and
 * binds the subscribe helper; before that, share and search clicks do nothing. Callers set
 * canShowSubscribe, which uses the bound topic's subscription state to decide whether the
 * subscribe button or the search button takes the shared spot.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import com.weltatix.jike.bu.main.ui.topicdetail.topicShare
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.view.animation.fadeIn
import com.weltatix.jike.library.data.server.meta.topic.Topic
import ui.binding.ButtonPairBinding
import delegate.ObservableDelegate
import kotlinx.coroutines.launch
import app.core.JikeRouter
import highlight.UrlBuilder
import app.util.ViewBinder

class TopicActionButtonHelper(private val context: AppCompatActivity) {

    var onClickAction: () -> Unit = { /*default do nothing*/ }
    private var topic: Topic? = null

    /**
     * Subscribe and search are exclusive: whichever one is chosen fades in, and the other is set
     * to GONE.
     */
    private var showSubscribe by ObservableDelegate(false) { new ->
        if (new) {
            subscribeButton.fadeIn()
            searchButton.visibility = View.GONE
        } else {
            searchButton.fadeIn()
            subscribeButton.visibility = View.GONE
        }
    }
    /**
     * Subscribe shows only for a bound topic that is not yet subscribed. With no topic,
     * topic?.isSubscribed == false is false, so search is shown.
     */
    var canShowSubscribe by ObservableDelegate(false) { new ->
        if (!new) searchButton.visibility = View.VISIBLE
        showSubscribe = new && topic?.isSubscribed == false
    }

    /**
     * This is declared before the init block because the button getters read binding there. Moving
     * it below the block would make them read an uninitialised property.
     */
    val binding: ButtonPairBinding = ViewBinder.inflate(ButtonPairBinding::class.java, context)
    private val searchButton: View
        get() = binding.firstButton
    private val shareButton: View
        get() = binding.secondButton
    val subscribeButton: TextView
        get() = binding.text

    init {
        shareButton.setOnClickListener(::onShareClick)
        searchButton.setOnClickListener(::onSearchClick)
        binding.root.visibility = View.GONE
    }

    private val subscribeButtonHelper = TopicSubscribeButton(
        subscribeButton,
        subscribeButton,
        onBeforeSubscribe = { TopicSubscribeButton.introOrEmpty(context, it) },
        onBeforeUnsubscribe = { TopicSubscribeButton.confirmUnsubscribe(context) },
        onClick = { topic, view ->
            onClickAction()
            false
        },
        onSubscribeStatusChanged = TopicSubscribeButton.Companion::applyStyle
    )

    fun bindTopic(topic: Topic) {
        this.topic = topic
        subscribeButtonHelper.bind(topic)
        binding.root.fadeIn()
    }

    private fun onShareClick(v: View) {
        topic?.let {
            // Runs in the activity's lifecycleScope, so the share work is cancelled if the
            // activity is destroyed.
            context.lifecycleScope.launch { topicShare(context, it) }
        }
    }

    private fun onSearchClick(v: View) {
        topic?.let {
            val option = UrlBuilder.createBuilder(UrlBuilder.SearchType.TOPIC_MESSAGE)
                .hint("请输入想搜索的内容")
                .autoFocus(true)
                .topic(it.id)
                .build()
            JikeRouter.openSearch(context, option)
        }
    }
}
