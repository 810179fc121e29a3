package com.weltatix.jike.business.core.viewholder.topic.subscribe

import app.subscribe.SubscribeView
import app.subscribe.TopicSubscribeTextAdapter
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView

/**
 * Written for this project from its callers (the older topic rows): a row's subscribe button, a
 * TopicSubscribeTextView, driven as the built app.subscribe's SubscribeView.
 */
class TopicSubscribeViewBinder(textView: TopicSubscribeTextView) : SubscribeView by TopicSubscribeTextAdapter(textView) {

    fun setSubscribed(subscribed: Boolean, animate: Boolean) = updateState(subscribed, animate)
}
