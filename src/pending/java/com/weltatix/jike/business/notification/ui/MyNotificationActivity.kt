/*
 * Hosts a NotificationFragment in a fragment activity with swipe-back enabled, and passes each
 * NotificationEvent it receives on to that fragment.
 */
package com.weltatix.jike.business.notification.ui

import com.weltatix.jike.business.notification.event.NotificationEvent
import com.weltatix.jike.ui.activity.RgFragmentActivity
import com.weltatix.jike.ui.fragment.BaseFragment

class MyNotificationActivity : RgFragmentActivity(), NotificationActionReceiver {

    override fun isSwipeBackEnabled() = true

    override fun createFragment(): BaseFragment = NotificationFragment()

    override fun dispatchAction(param: NotificationEvent) {
        val f = fragment
        // The event is dropped when the current fragment is not a receiver itself or has been
        // detached.
        if (f is NotificationActionReceiver && !f.isDetached) {
            f.dispatchAction(param)
        }
    }
}
