/*
 * Wraps a feed entry's view in an outer holder that forwards lifecycle and binding to one inner
 * holder. The inner holder is built lazily from a factory on the first forwarded call. It shares
 * the outer item view and host, and gets the outer holder as its parent. Visibility callbacks run
 * the outer behaviour first, then the inner one. Item emptiness and item type come from the inner
 * holder once it exists, and from the base class before that.
 */
package app.feed.menu

import android.view.View
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.container.SingleContainer
import functional.BiMapper

open class NestedViewHolder : ItemExposureHolder<TrackableItem> {

    private var delegateHolder: ItemExposureHolder<*>? = null

    private var innerViewHolderFactory: BiMapper<View, FeedHost<*>, ItemExposureHolder<*>>? = null

    constructor(itemView: View, host: FeedHost<*>) : super(itemView, host)

    constructor(itemView: View, host: FeedHost<*>, getInnerViewHolder: BiMapper<View, FeedHost<*>, ItemExposureHolder<*>>) : this(itemView, host) {
        this.innerViewHolderFactory = getInnerViewHolder
    }

    /**
     * Builds the inner holder at most once, on the first forwarded call; onCreated() runs before
     * parent is set. Without a factory this stays null and every forwarded call does nothing.
     */
    private fun ensureInnerHolder(): ItemExposureHolder<*>? {
        if (delegateHolder == null && innerViewHolderFactory != null) {
            delegateHolder = innerViewHolderFactory!!.apply(itemView, host)
            if (delegateHolder != null) {
                delegateHolder!!.onCreated()
                delegateHolder!!.parent = this
            }
        }
        return delegateHolder
    }

    /**
     * This call only forwards; the base activate is not called.
     */
    override fun activate() {
        ensureInnerHolder()?.activate()
    }

    override fun onHidden() {
        super.onHidden()
        ensureInnerHolder()?.onHidden()
    }

    override fun checkVisibility(itemType: Int, payloads: Any?) {
        super.checkVisibility(itemType, payloads)
        ensureInnerHolder()?.checkVisibility(itemType, payloads)
    }

    /**
     * Does not build the inner holder, so this returns null until a forwarded call or a bind has
     * run.
     */
    fun getInnerHolder(): ItemExposureHolder<*>? = delegateHolder

    override fun onShown() {
        super.onShown()
        ensureInnerHolder()?.onShown()
    }

    override fun isItemEmpty(): Boolean {
        return delegateHolder?.isItemEmpty() ?: super.isItemEmpty()
    }

    override fun getItemType(itemType: Int): Int {
        return delegateHolder?.getItemType(itemType) ?: super.getItemType(itemType)
    }

    /**
     * oldItem is not passed on, and a SingleContainer is unwrapped to its item, so the factory's
     * holder must accept that unwrapped item type.
     */
    override fun bindItem(oldItem: TrackableItem?, newItem: TrackableItem, itemType: Int) {
        @Suppress("UNCHECKED_CAST")
        (ensureInnerHolder() as ItemExposureHolder<Any?>?)?.bind(if (newItem is SingleContainer<*>) newItem.item else newItem, itemType)
    }
}
