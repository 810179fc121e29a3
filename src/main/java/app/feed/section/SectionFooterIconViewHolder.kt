/*
 * Shows a section footer with an arrow icon: the base footer binding runs first, then the arrow
 * direction follows the footer's view type, and the margin depends on the preceding feed item
 * instead of the section name.
 */
package app.feed.section

import android.view.View
import app.collections.FeedHost
import app.delegate.createLazy
import app.util.StringResUtils
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.GradualItemBinding2

class SectionFooterIconViewHolder(itemView: View, host: FeedHost<*>) : SectionFooterViewHolder(itemView, host) {
    private val binding: GradualItemBinding2 by createLazy { ViewBinder.bind(GradualItemBinding2::class.java, itemView) }

    override val titleView get() = binding.text
    val iconView get() = binding.image

    override fun bindItem(footer: SectionFooter?, newItem: SectionFooter, index: Int) {
        super.bindItem(footer, newItem, index)

        // Only "LESS_SEARCH_RESULTS" points the arrow up; any other type points it down.
        val iconRes = when (newItem.sectionViewType) {
            "LESS_SEARCH_RESULTS" -> R.drawable.ic_arrow_top_24px
            else -> R.drawable.ic_arrow_down_24px
        }
        iconView.setImageResource(iconRes)
    }

    override fun marginFor(index: Int): Int {
        // Replaces the base rule: this footer gets a margin only when the preceding item is a
        // UgcMessage, and 0 otherwise.
        return if (previousItemMatches(index) { it is UgcMessage }) {
            StringResUtils.getColorById(2131165408)
        } else 0
    }

    override fun hasIcon() = true
}
