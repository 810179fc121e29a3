package com.weltatix.jike.business.core.viewholder.topic.subscribe

import com.weltatix.jike.library.widget.view.poptext.PopTextView

/**
 * Written for this project from its callers (the older topic rows): the views of a row's
 * subscription, its subscribe button and the view of its subscriber count (none unless a row gives
 * one).
 */
class SubscribeOption private constructor(val subscribeView: TopicSubscribeViewBinder, val countView: PopTextView?) {

    class Builder internal constructor(private val subscribeView: TopicSubscribeViewBinder) {
        private var countView: PopTextView? = null

        fun view(countView: PopTextView) = apply { this.countView = countView }

        fun build() = SubscribeOption(subscribeView, countView)
    }

    companion object {
        @JvmStatic
        fun createBuilder(subscribeView: TopicSubscribeViewBinder) = Builder(subscribeView)
    }
}
