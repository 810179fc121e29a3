/*
 * Adds a subscribe button and a subscriber count to the base topic row. onInit builds one
 * SubscribeController attached to rawHost. It reads the current item lazily and uses hooks for
 * auto-subscribe, errors and success. onBind shows the bound topic's subscribed state and count.
 * Subclasses change the behaviour through the open methods.
 */
package com.weltatix.jike.bu.core.viewholder.topic

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeAdapter
import app.subscribe.SubscribeController
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeHelper
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeViewWrapper
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.widget.view.TopicSubscribeTextView

open class TopicViewHolder(itemView: View, host: RecyclerHost<*>) : BaseTopicViewHolder(itemView, host) {

    @BindView(R.id.tvTopicSubscribe)
    lateinit var tvTopicSubscribe: TopicSubscribeTextView

    override fun onBind(oldItem: Topic?, newItem: Topic, position: Int) {
        super.onBind(oldItem, newItem, position)
        // Each createSubscribeHelper call builds a new helper around the same tvTopicSubscribe
        // view.
        createSubscribeHelper().wrapper.setSubscribed(newItem.isSubscribed, false)
        // The count is only written when the helper exposes a subscribers view.
        createSubscribeHelper().subscribersView?.text = CountFormatter.format(newItem.subscribersCount)
    }

    override fun onInit() {
        super.onInit()
        // The item lambda lets the controller read whichever topic is bound when it acts, not the
        // topic bound at init.
        SubscribeController(SubscribeAdapter(createSubscribeHelper())) { this.item }
                .autoSubscribe(isAutoSubscribe())
                .attachTo(rawHost)
                .onError { item?.let { t -> subscribeErrorAction()?.invoke(t) } }
                .onSuccess { onTopicSubscribed(it) }
                .subscribe()

        // The radius is applied only when a subclass overrides radiusDp.
        radiusDp()?.let { tvTopicSubscribe.setRadiusDp(it) }
    }

    open protected fun subscribeErrorAction(): ((Topic) -> Unit)? = null

    open protected fun isAutoSubscribe() = false

    open protected fun onTopicSubscribed(topic: Topic) {}

    /**
     * Called from both onInit and onBind, so an override affects both the controller and the
     * binding.
     */
    open protected fun createSubscribeHelper(): SubscribeHelper {
        return SubscribeHelper(SubscribeViewWrapper(tvTopicSubscribe))
    }

    protected open fun radiusDp(): Float? {
        return null
    }
}
