/*
 * Handles subscribe button clicks for a topic. Each click reads the current topic, asks for
 * confirmation when unsubscribing, and updates the button's count at once. If animate is set, the
 * change is recorded locally; otherwise it is sent to the server with the button disabled, and the
 * count is restored on error. A recorded change writes the status and count into the topic, posts
 * it on the bus with the optional sender and runs the success callback. The chained setters must
 * run before clicks arrive, and subscribe() starts listening.
 */
package app.subscribe

import app.api.TopicApi
import app.common.BusManager
import app.limit.AppConfig
import app.user2.TopicWithSender
import com.weltatix.jike.library.data.server.meta.topic.Topic

class SubscribeController(
        private val subscribeButton: SubscribeButton,
        private val topicFunc: () -> Topic
) {
    private var changeCallback: ((Topic) -> Unit)? = null
    private var eventSender: Any? = null
    private var animate: Boolean = false
    private var successCallback: ((Topic) -> Unit)? = null

    companion object {
        /**
         * Returns the status a click requests: 0 when the topic is currently subscribed, else 2
         * when the config's defaultPush() is on, else 1.
         */
        fun getSubscribeStatus(topic: Topic): Int {
            if (topic.isSubscribed) {
                return 0
            } else if (AppConfig.get().base.topicSubscriptions.defaultPush()) {
                return 2
            } else {
                return 1
            }
        }
    }

    fun subscribe() {
        subscribeButton.clicks
                .map { this.topic }
                .doOnNext { this.handleTopic(it) }
                .subscribe()
    }

    private val topic: Topic
        get() = topicFunc()

    private fun handleTopic(topic: Topic) {
        changeCallback?.invoke(topic)
        val status = getSubscribeStatus(topic)
        subscribeButton.context.confirmUnsubscribe(status) {
            val count = subscribeButton.applyToggle(topic)
            // When set, the change is only applied locally without a server request
            if (animate) {
                updateTopic(topic, status, count)
            } else {
                subscribeButton.setEnabled(false)
                TopicApi.changeSubscriptionStatus(subscribeButton.context, topic, status)
                        .doOnNext { this.updateTopic(topic, status, count) }
                        .doOnError {
                            // Reverts the display because the topic's flag is still unchanged:
                            // subscribing from 10 showed 11, and updateCount with the old
                            // unsubscribed flag brings it back to 10.
                            this.subscribeButton.updateCount(topic, count)
                        }
                        .doFinally { subscribeButton.setEnabled(true) }
                        .subscribe({ }, { })
            }
        }
    }

    fun setChangeCallback(changeCallback: ((Topic) -> Unit)?): SubscribeController {
        this.changeCallback = changeCallback
        return this
    }

    fun setEventSender(eventSender: Any): SubscribeController {
        this.eventSender = eventSender
        return this
    }

    fun setAnimate(animate: Boolean): SubscribeController {
        this.animate = animate
        return this
    }

    fun setSuccessCallback(successCallback: (Topic) -> Unit): SubscribeController {
        this.successCallback = successCallback
        return this
    }

    private fun updateTopic(topic: Topic, status: Int, count: Long) {
        topic.subscribedStatusRawValue = status
        topic.setSubscribersCount(count)
        BusManager.post(TopicWithSender(topic, eventSender))
        successCallback?.invoke(topic)
    }
}
