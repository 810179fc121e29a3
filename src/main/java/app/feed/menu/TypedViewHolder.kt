/*
 * Base holder for TypeNeo items that, after the normal bind, also passes each new item to a
 * DebugInfoViewHolder built on the same item view.
 */
package app.feed.menu

import android.view.View
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import ui.debug.DebugInfoViewHolder

abstract class TypedViewHolder<T : TypeNeo>(itemView: View, host: FeedHost<*>) : ItemExposureHolder<T>(itemView, host) {

    private val helper = DebugInfoViewHolder(itemView)

    override fun bindItem(neo: T?, newItem: T, position: Int) {
        super.bindItem(neo, newItem, position)
        helper.bind(newItem)
    }
}
