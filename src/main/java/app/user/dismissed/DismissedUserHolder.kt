/*
 * Row for a dismissed user whose remove action undismisses the user, then drops the row.
 */
package app.user.dismissed

import android.view.View
import app.api.UserApi2
import app.collections.FeedHost
import app.user.list.UserItemViewHolder

class DismissedUserHolder(itemView: View, host: FeedHost<*>) : UserItemViewHolder(itemView, host) {

    override fun onRemoveRestrict() {
        val user = item ?: return
        UserApi2.undismissUser(user.id()).doOnNext {
            // If the user is no longer in data, indexOfFirst gives -1.
            host.removePosition(host.dataIndexToPosition(host.data.indexOfFirst { it == user }))
        }.subscribe()
    }

}
