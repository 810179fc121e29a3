package notification.mine

import android.view.View
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.mod_scaffold.recyclerview.ViewHolderHost

/**
 * holder for unknown item
 */
open class NotificationViewHolder : ItemExposureHolder<Notification>{
    constructor(itemView: View, host: ViewHolderHost<*>) : super(itemView, host)

    /**
     * Unknown items show an empty stub, so there is nothing to refresh on update.
     */
    override fun onItemUpdated(oldItem: Notification?, newItem: Notification, position: Int) {
    }
}
