/*
 * Collects entries that pair an action type with a layout and a holder factory, then registers
 * each entry with an adapter. All the entries share one resolver, which maps an item's action type
 * to the position of its entry.
 */
package notification.mine

import adapter.BaseLoadMoreAdapter
import android.view.View
import androidx.annotation.LayoutRes
import app.list.TypeResolver
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import app.collections.FeedHost

class NotificationTypeRegistry {
    private val entries = mutableListOf<TypeEntry>()

    fun addType(
            actionType: String,
            @LayoutRes layout: Int,
            factory: (View, FeedHost<Notification>) -> ItemExposureHolder<Notification>
    ) {

        entries += TypeEntry(actionType, layout, factory)
    }

    fun registerWith(adapter: BaseLoadMoreAdapter<NotificationViewHolder, Notification>) {
        // If a type is added twice, toMap keeps the later index.
        val typeIndices = entries.mapIndexed { index, entry ->
            entry.type to index
        }.toMap()

        // Unknown types resolve to 0, the first entry. The index returned is the entry's position
        // in the list, which is also the order in which the loop below registers the binders.
        val resolver = TypeResolver<Notification> { _, item ->
            typeIndices[item.actionItem.type()] ?: 0
        }

        entries.forEach { entry ->
            adapter.registerTypeWithResolver(
                    Notification::class.java,
                    NotificationViewHolderFactory(entry.layoutRes, entry.factory),
                    resolver
            )
        }
    }

    private class TypeEntry(
            val type: String,
            @LayoutRes val layoutRes: Int,
            val factory: (View, FeedHost<Notification>) -> ItemExposureHolder<Notification>
    )
}
