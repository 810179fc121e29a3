/*
 * Base holder for filter-word rows; its empty bindItem leaves header and footer views untouched,
 * while item rows override it.
 */
package app.setting.filter

import android.view.View
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.filter.FilterWord

open class FilterWordHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<FilterWord>(itemView, host) {

    override fun bindItem(item: FilterWord?, newItem: FilterWord, position: Int) {
    }
}
