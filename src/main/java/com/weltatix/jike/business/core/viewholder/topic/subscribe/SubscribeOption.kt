package com.weltatix.jike.business.core.viewholder.topic.subscribe

import android.widget.TextView

/**
 * Written for this project from its callers (the older topic rows): the views of a row's
 * subscription, its subscribe button and the view of its subscriber count (none unless a row gives
 * one).
 */
class SubscribeOption private constructor(val subscribeView: TopicSubscribeViewBinder, val countView: TextView?) {

    class Builder internal constructor(private val subscribeView: TopicSubscribeViewBinder) {
        fun build() = SubscribeOption(subscribeView, null)
    }

    companion object {
        @JvmStatic
        fun createBuilder(subscribeView: TopicSubscribeViewBinder) = Builder(subscribeView)
    }
}
