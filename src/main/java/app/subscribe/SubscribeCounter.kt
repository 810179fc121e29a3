/*
 * Sets a subscribe view's state with animation and moves a subscriber count by one, showing the
 * new count in the optional pop text view.
 */
package app.subscribe

import com.weltatix.jike.library.widget.view.poptext.PopTextView
import com.weltatix.jike.util.TextFormatter

class SubscribeCounter(private val subscribeView: SubscribeView) {
    private var popTextView: PopTextView? = null

    fun updateCount(subscribed: Boolean, count: Long): Long {
        subscribeView.updateState(subscribed, true)

        val newCount = count + if (subscribed) 1 else -1
        // The second argument is true only when the count rose, that is, when subscribed is true.
        popTextView?.showText(TextFormatter.formatCompactLong(newCount), newCount > count)
        return newCount
    }

    fun getSubscribeView(): SubscribeView {
        return subscribeView
    }

    fun getPopTextView(): PopTextView? {
        return popTextView
    }

    fun setPopTextView(popTextView: PopTextView?) {
        this.popTextView = popTextView
    }
}
