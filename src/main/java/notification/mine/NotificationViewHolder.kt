/*
 * Holder for notifications whose action type has no registered entry. It binds nothing, so the row
 * keeps whatever the stub layout shows.
 */
package notification.mine

import android.view.View
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import app.collections.FeedHost

/**
 * holder for unknown item
 */
open class NotificationViewHolder : ItemExposureHolder<Notification>{
    constructor(itemView: View, host: FeedHost<*>) : super(itemView, host)

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
    }
}
