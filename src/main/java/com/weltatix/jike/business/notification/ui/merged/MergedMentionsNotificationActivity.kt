/*
 * Hosts MergedMentionsFragment in a fragment activity and forwards message-target registrations to
 * that fragment.
 */
package com.weltatix.jike.business.notification.ui.merged

import app.callback.ListenerRegistry
import com.weltatix.jike.library.data.client.MessageTarget
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgFragmentActivity
import notification2.MergedMentionsFragment
import page.BasePage

class MergedMentionsNotificationActivity : RgFragmentActivity(), ListenerRegistry {

    override fun getFragment(): BasePage {
        return MergedMentionsFragment()
    }

    override fun registerListener(target: MessageTarget) {
        // The call is forwarded only when the hosted fragment implements ListenerRegistry and is
        // not detached; in every other case it is silently dropped.
        when (fragment) {
            is ListenerRegistry -> {
                val listenerRegistry = fragment as ListenerRegistry
                if (!fragment.isDetached)
                    listenerRegistry.registerListener(target)
            }
        }
    }

    /**
     * Returns true so the activity observes the keyboard.
     */
    override fun shouldObserveKeyboard(): Boolean {
        return true
    }
}
