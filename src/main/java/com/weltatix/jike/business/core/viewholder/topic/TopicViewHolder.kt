/*
 * Shows a topic in a list with a subscribe button and subscriber count. onBind builds a subscribe
 * option around the subscribe text view and passes it, with an item supplier, to a binding helper.
 * That binding takes values that subclasses can override: whether subscribing is enabled, a
 * callback, a hook run per bound topic, and a corner radius. bindData then sets the subscribed
 * state and compact count from each item.
 */
package com.weltatix.jike.business.core.viewholder.topic

import android.view.View
import butterknife.BindView
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeOption
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeRequest
import com.weltatix.jike.business.core.viewholder.topic.subscribe.TopicSubscribeBinding
import com.weltatix.jike.business.core.viewholder.topic.subscribe.TopicSubscribeViewBinder
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView
import com.weltatix.jike.util.TextFormatter

open class TopicViewHolder(itemView: View, host: RecyclerHost<*>) : BaseTopicViewHolder(itemView, host) {

    @BindView
    lateinit var tvTopicSubscribe: TopicSubscribeTextView

    /**
     * Defaults to false, so subscribing stays off in the binding unless a subclass overrides this.
     */
    protected open val isSubscribeEnabled: Boolean
        get() = false

    protected open fun subscribeCallback(): ArgsCallback<Topic>? = null

    protected open fun onTopicBound(topic: Topic) {}

    /**
     * Null leaves the text view's radius unchanged; a value is applied in dp after binding.
     */
    protected open fun getRadius(): Float? = null

    protected open fun buildSubscribeOption(): SubscribeOption {
        return SubscribeOption.createBuilder(TopicSubscribeViewBinder(tvTopicSubscribe))
                .build()
    }


    override fun onBind() {
        super.onBind()
        // getItem is passed as a function, not as an item, so the binding can read the item when
        // it needs it.
        TopicSubscribeBinding(SubscribeRequest(this.buildSubscribeOption()), this::getItem)
                .setSubscribeEnabled(this.isSubscribeEnabled)
                .setExtraOption(this.extraOption())
                .setSubscribeCallback(this.subscribeCallback())
                .setTopicCallback(ArgsCallback<Topic> { topic ->
                    this.onTopicBound(topic)
                })
                .bind()
        this.getRadius()?.let {
            tvTopicSubscribe.setRadiusDp(it)
        }
    }

    override fun bindData(topic: Topic?, item: Topic, position: Int) {
        super.bindData(topic, item, position)
        // Each buildSubscribeOption call builds a new option around the same subscribe view.
        buildSubscribeOption().subscribeView.setSubscribed(item.isSubscribed, false)
        // countView is optional; when the option has none, no count text is set.
        buildSubscribeOption().countView?.setText(TextFormatter.formatCompactLong(item.subscribersCount))
    }
}
