package com.weltatix.jike.business.core.viewholder.topic.subscribe

import app.subscribe.SubscribeController
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.library.data.server.meta.topic.Topic

/**
 * Written for this project from its callers (the older topic rows): joins or leaves the row's topic
 * when its subscribe button is tapped, through the built app.subscribe's SubscribeController (leaving
 * asks first; the server keeps the subscription). As that controller's newer row
 * (app.topic.SubscribeTopicViewHolder) sets it, subscribeEnabled is its animate flag, the extra
 * option the change's event sender, the subscribe callback its change callback and the topic
 * callback its success callback.
 */
class TopicSubscribeBinding(private val request: SubscribeRequest, private val topic: () -> Topic?) {
    private var subscribeEnabled = false
    private var extraOption: Any? = null
    private var subscribeCallback: ArgsCallback<Topic>? = null
    private var topicCallback: ArgsCallback<Topic>? = null

    fun setSubscribeEnabled(enabled: Boolean) = apply { subscribeEnabled = enabled }

    fun setExtraOption(option: Any?) = apply { extraOption = option }

    fun setSubscribeCallback(callback: ArgsCallback<Topic>?) = apply { subscribeCallback = callback }

    fun setTopicCallback(callback: ArgsCallback<Topic>?) = apply { topicCallback = callback }

    fun bind() {
        val controller = SubscribeController(request) { topic()!! }
                .setAnimate(subscribeEnabled)
                .setChangeCallback(subscribeCallback?.let { callback -> { t: Topic -> callback.call(t) } })
                .setSuccessCallback { topicCallback?.call(it) }
        extraOption?.let { controller.setEventSender(it) }
        controller.subscribe()
    }
}
