/*
 * Hosts MergedMentionsFragment under a toolbar and starts it from the "startNotificationId" intent
 * extra, or an empty string if the extra is absent. Click logging is forwarded to the current
 * fragment only when that fragment is ClickLoggable and not detached.
 */
package com.weltatix.jike.business.notification.ui

import com.weltatix.jike.library.data.client.ClickLoggingInfo
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgFragmentActivity
import list.ContentFragment
import mentions.MergedMentionsFragment
import notification.ClickLoggable

class MergedMentionsNotificationActivity : RgFragmentActivity(), ClickLoggable {

    private val startNotificationId get() = intent.getStringExtra("startNotificationId") ?: ""

    override fun showToolbar(): Boolean {
        return true
    }

    override fun createFragment(): ContentFragment {
        return MergedMentionsFragment.newInstance(startNotificationId)
    }

    override fun logClick(clickLoggingInfo: ClickLoggingInfo) {
        currentFragment.run {
            if (this is ClickLoggable && !isDetached) {
                logClick(clickLoggingInfo)
            }
        }
    }
}
