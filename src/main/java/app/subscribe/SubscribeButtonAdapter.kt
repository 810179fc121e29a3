/*
 * Adapts a SubscribeCounter to SubscribeButton, taking the click stream, context and enabled state
 * from its subscribe view's Android view.
 */
package app.subscribe

import android.content.Context
import com.weltatix.jike.library.data.server.meta.topic.Topic
import rx.Observable
import com.jakewharton.rxbinding.view.RxView as RxViews

class SubscribeButtonAdapter(private val option: SubscribeCounter) : SubscribeButton {
    override fun updateCount(t: Topic, newCount: Long) {
        option.updateCount(t.isSubscribed, newCount)
    }

    override val clicks: Observable<Unit>
        get() = RxViews.clicks(option.getSubscribeView().view).map { Unit }

    /**
     * Shows the flipped state and returns the subscriber count one higher when subscribing, one
     * lower when unsubscribing.
     */
    override fun applyToggle(topic: Topic): Long = option.updateCount(!topic.isSubscribed, topic.subscribersCount)

    override val context: Context
        get() = option.getSubscribeView().view.context

    override fun setEnabled(enabled: Boolean) {
        option.getSubscribeView().view.isEnabled = enabled
    }
}
