package com.weltatix.jike.business.core.viewholder.topic.subscribe

import app.subscribe.SubscribeButton
import app.subscribe.SubscribeButtonAdapter
import app.subscribe.SubscribeCounter

/**
 * Written for this project from its callers (the older topic rows): the row's subscribe button as
 * the built app.subscribe's SubscribeButton, which flips the shown state and count (and the row's count view, if any) on a tap.
 */
class SubscribeRequest(option: SubscribeOption) : SubscribeButton by SubscribeButtonAdapter(SubscribeCounter(option.subscribeView).apply { setPopTextView(option.countView) })
