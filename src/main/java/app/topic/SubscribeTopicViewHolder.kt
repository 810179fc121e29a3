/*
 * Base holder for a topic row with a subscribe button. On each bind it pushes the topic's
 * subscribed state and its compact subscriber count through SubscribeCounter helpers. On creation
 * it connects a SubscribeController to a helper's button and to the bound item. Subclasses supply
 * the subscribe text view and may override the helper factory, corner radius, animation flag and
 * callbacks.
 */
package app.topic

import android.view.View
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView
import com.weltatix.jike.util.TextFormatter
import app.collections.FeedHost
import app.subscribe.SubscribeButtonAdapter
import app.subscribe.SubscribeController
import app.subscribe.SubscribeCounter
import app.subscribe.TopicSubscribeTextAdapter

/**
 * 可关注的 topic item
 */
abstract class SubscribeTopicViewHolder(itemView: View, host: FeedHost<*>) : TopicViewHolder(itemView, host) {

    protected abstract val subscribeTextView: TopicSubscribeTextView

    protected open val radiusDp: Float?
        get() = null

    protected open fun createSubscribeHelper(): SubscribeCounter {
        return SubscribeCounter(TopicSubscribeTextAdapter(subscribeTextView))
    }

    protected open val subscribeAction: ((Topic) -> Unit)?
        get() = null

    protected open fun onSubscribeChanged(topic: Topic) {
    }

    protected open fun isSubscribeEnabled(): Boolean {
        return false
    }

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        super.bindItem(oldItem, newItem, position)
        createSubscribeHelper().getSubscribeView().updateState(newItem.isSubscribed, false)
        // The pop text view is nullable and only receives the count when the helper was given one,
        // as TopicBindingViewHolder does.
        createSubscribeHelper().getPopTextView()?.setText(TextFormatter.formatCompactLong(newItem.subscribersCount))
    }

    override fun onCreated() {
        super.onCreated()
        // The item supplier uses item!!, so it throws if it runs before a topic has been bound.
        SubscribeController(SubscribeButtonAdapter(this.createSubscribeHelper())) { item!! }
            .setAnimate(this.isSubscribeEnabled())
            .setEventSender(this.host)
            .setChangeCallback(subscribeAction)
            .setSuccessCallback { onSubscribeChanged(it) }
            .subscribe()
        // The radius is applied only when a subclass returns a non-null radiusDp.
        radiusDp?.let { this.subscribeTextView.setRadiusDp(it) }
    }

}
