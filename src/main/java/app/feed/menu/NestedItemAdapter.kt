/*
 * Binds feed entries through a NestedViewHolder that hands the actual binding to an inner holder
 * made by the given factory, and filters item types. createViewHolder inflates the layout and
 * builds a FilteredViewHolder. That holder's getItemType asks the adapter first: skipped entries
 * get type 0. Otherwise the holder's own type is used, and a negative type is replaced by
 * defaultItemType.
 */
package app.feed.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.list.ItemBinder
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import functional.BiMapper
import functional.ValueCallable

/**
 * Adapter for nested feed items.
 */
open class NestedItemAdapter(
    private var layoutRes: Int,
    getInnerViewHolder: (View, FeedHost<*>) -> ItemExposureHolder<*>,
) : ItemBinder<TrackableItem, NestedViewHolder> {

    /**
     * When set, its value replaces layoutRes on each createViewHolder call and stays as the layout
     * for later calls.
     */
    private var layoutResProvider: ValueCallable<Int>? = null

    private val innerViewHolderFactory = BiMapper<View, FeedHost<*>, ItemExposureHolder<*>> { view, host ->
        getInnerViewHolder(view, host)
    }

    override fun bindViewHolder(holder: NestedViewHolder, item: TrackableItem, itemType: Int) {
        holder.bind(item, itemType)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, host: FeedHost<TrackableItem>): NestedViewHolder {
        layoutResProvider?.let {
            layoutRes = it.call()
        }
        val view = inflater.inflate(layoutRes, parent, false)
        return FilteredViewHolder(host, this, view, innerViewHolderFactory)
    }

    protected open fun isSkipped(vh: NestedViewHolder, itemType: Int): Boolean {
        // Unknown-type entries are skipped. So is an entry for which previousItemMatches accepts a
        // TrackableItem whose hasBottomDivider() is false.
        if (vh.item is TypeNeo && (vh.item as TypeNeo).isTypeUnknown) {
            return true
        }
        return vh.previousItemMatches(itemType) { it is TrackableItem && !it.hasBottomDivider() }
    }

    protected open fun defaultItemType(vh: NestedViewHolder, itemType: Int): Int = -1

    class FilteredViewHolder(
        host: FeedHost<TrackableItem>,
        private val adapter: NestedItemAdapter,
        itemView: View,
        factory: BiMapper<View, FeedHost<*>, ItemExposureHolder<*>>,
    ) : NestedViewHolder(itemView, host, factory) {

        override fun getItemType(itemType: Int): Int {
            if (adapter.isSkipped(this, itemType)) {
                return 0
            }
            // Example: super returns -2, so takeIf gives null and defaultItemType decides, which
            // is -1 unless overridden; a type of 0 or above passes through unchanged.
            return super.getItemType(itemType).takeIf { it >= 0 } ?: adapter.defaultItemType(this, itemType)
        }
    }
}
