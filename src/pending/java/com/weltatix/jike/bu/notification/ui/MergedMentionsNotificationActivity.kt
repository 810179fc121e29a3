/*
 * Hosts the fragment from PageAdapter.newInstance, which is built with the start notification id
 * read from the launching intent, and passes reply requests on to that fragment.
 */
package com.weltatix.jike.bu.notification.ui

import com.weltatix.jike.ui.activity.RgFragmentActivity
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.business.comment.input.ReplyParam

class MergedMentionsNotificationActivity : RgFragmentActivity(), NotificationInputHandler {

    private val startNotificationId: String
        get() = intent.getStringExtra("startNotificationId") ?: ""


    override fun createFragment(): BaseFragment {
        return PageAdapter.newInstance(startNotificationId)
    }

    override fun sendReply(param: ReplyParam) {
        val f = fragment
        // Replies go only to an attached fragment that handles input, and are dropped otherwise.
        if (f is NotificationInputHandler && !f.isDetached) {
            f.sendReply(param)
        }
    }

    override fun hasVideoPlayer(): Boolean {
        return true
    }
}
