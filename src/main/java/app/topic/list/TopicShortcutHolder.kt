/*
 * Row that, on each click of its item view, opens the created-topics screen for AccountHelper's
 * current user ids; clicks are subscribed once at construction.
 */
package app.topic.list

import android.view.View
import app.account2.AccountHelper
import app.collections.FeedHost
import app.core.JikeRouter
import com.weltatix.jike.library.data.client.toUserIds
import com.jakewharton.rxbinding3.view.clicks

class TopicShortcutHolder(view: View, host: FeedHost<*>) : TopicViewHolder(view, host) {
    init {
        itemView.clicks()
            .subscribe { trackClick() }
    }

    private fun trackClick() {
        JikeRouter.openCreatedTopics(itemContext, AccountHelper.instance.me.toUserIds())
    }

}
