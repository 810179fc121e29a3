/*
 * Adapts one registry entry to ItemBinder: it inflates the entry's layout and hands the view and
 * host to the entry's factory, then passes binding straight on to the holder.
 */
package notification.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.list.ItemBinder
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import app.collections.FeedHost

internal class NotificationViewHolderFactory(
        private val layoutRes: Int,
        private val factory: (View, FeedHost<Notification>) -> ItemExposureHolder<Notification>
) : ItemBinder<Notification, ItemExposureHolder<Notification>> {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, host: FeedHost<Notification>): ItemExposureHolder<Notification> {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return factory(inflater.inflate(layoutRes, parent, false), host)
    }

    override fun bindViewHolder(holder: ItemExposureHolder<Notification>, item: Notification, position: Int) {
        holder.bind(item, position)
    }
}
