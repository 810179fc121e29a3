/*
 * Exposes a TopicSubscribeTextView as a SubscribeView, forwarding each state change to its
 * setSubscribed.
 */
package app.subscribe

import com.weltatix.jike.library.widget.view.TopicSubscribeTextView

class TopicSubscribeTextAdapter(private val textView: TopicSubscribeTextView) : SubscribeView {
    override val view: TopicSubscribeTextView
        get() = textView

    override fun updateState(subscribed: Boolean, animate: Boolean) {
        textView.setSubscribed(subscribed, animate)
    }
}
