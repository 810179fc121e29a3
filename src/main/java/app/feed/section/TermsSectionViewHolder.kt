/*
 * Shows a terms section as a titled row that opens the header's terms URL when tapped, with an 8dp
 * bottom margin converted to pixels.
 */
package app.feed.section

import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.delegate.createLazy
import app.theme.dipFloatToPx
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import route.Navigator
import ui.binding.AvatarItemBinding

class TermsSectionViewHolder(itemView: View, host: FeedHost<*>) : SectionViewHolder<SectionHeader>(itemView, host) {

    private val binding: AvatarItemBinding by createLazy { ViewBinder.bind(AvatarItemBinding::class.java, itemView) }

    override fun bindItem(header: SectionHeader?, newItem: SectionHeader, index: Int) {
        super.bindItem(header, newItem, index)
        binding.title.text = newItem.title
        // Replaced on each bind and capturing newItem, so a recycled row opens its current
        // header's URL.
        itemView.setOnClickListener { Navigator.openUrl(itemContext, newItem.termsUrl) }
        // Assumes MarginLayoutParams; any other params type makes the cast throw.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = itemContext.dipFloatToPx(8F).toInt()
        }
    }
}
