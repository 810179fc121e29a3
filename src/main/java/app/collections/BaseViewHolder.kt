package app.collections

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of a FeedHost list. Binding keeps the previous item, so bindItem can tell a new
 * item from an update of the same one.
 */
abstract class BaseViewHolder<T>(itemView: View, val host: FeedHost<*>) : RecyclerView.ViewHolder(itemView) {

    var item: T? = null
        private set

    /**
     * The holder's adapter position, or RecyclerView.NO_POSITION while it has none.
     */
    open fun currentPosition(): Int = bindingAdapterPosition

    fun bind(newItem: T, dataIndex: Int) {
        val oldItem = item
        item = newItem
        bindItem(oldItem, newItem, dataIndex)
    }

    protected open fun bindItem(oldItem: T?, newItem: T, position: Int) {}

    /** The adapter created this holder (item and custom types); subclasses set up their views. */
    open fun onCreated() {}

    /** The gap before or after this item in px; negative keeps the adapter's getItemMargin(). */
    open fun marginFor(dataIndex: Int): Int = -1

    /** Whether the item's gap goes on its leading (top/left) edge rather than its trailing one. */
    open fun isLeading(): Boolean = true

    /** The holder's view came on screen. */
    open fun onShown() {}

    /** The holder's view left the screen. */
    open fun onHidden() {}

    /**
     * The list reports the holder's visibility: what 0 carries the visible Rect, 2 a Boolean.
     */
    open fun checkVisibility(what: Int, obj: Any?) {}

    /** Exposure reporting may start. */
    open fun activate() {}
}
