/*
 * A view that shows subscribed or unsubscribed state, optionally animated.
 */
package app.subscribe

import android.view.View

interface SubscribeView {

    fun updateState(subscribed: Boolean, animate: Boolean)

    val view: View
}
