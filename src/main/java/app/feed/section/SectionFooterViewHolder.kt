/*
 * Base for section footer rows: binding sizes the row and sets its title, and a click tracks a
 * "section_footer_click" event before opening the footer's URL. Subclasses supply titleView.
 */
package app.feed.section

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.collections.FeedHost
import app.feed.menu.NestedViewHolder
import app.page.TrackBuilder
import app.rxlifecycle.flatMapNullable
import app.util.StringResUtils
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.jakewharton.rxbinding3.view.clicks
import route.Navigator

abstract class SectionFooterViewHolder(itemView: View, host: FeedHost<*>) : SectionViewHolder<SectionFooter>(itemView, host) {
    abstract val titleView: TextView

    private fun open(footer: SectionFooter) {
        TrackBuilder.createFromContext(itemContext).clickEvent("section_footer_click").contentInfo { url = footer.url }.track()

        Navigator.openUrl(itemView.context, footer.url)
    }

    override fun bindItem(footer: SectionFooter?, newItem: SectionFooter, index: Int) {
        super.bindItem(footer, newItem, index)

        val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
        val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
        // Inside a NestedViewHolder the outer row is resized instead, so the whole nested row
        // collapses with it.
        val view = (parent as? NestedViewHolder)?.itemView ?: itemView
        view.layoutParams = view.layoutParams.apply {
            // An "EMPTY" footer becomes 0×0 and takes no space; any other type is full width with
            // wrapped height.
            if (!TextUtils.equals(newItem.sectionViewType, "EMPTY")) {
                height = wrapContent
                width = matchParent
            } else {
                height = 0
                width = 0
            }
        }
        titleView.text = newItem.content
    }

    override fun marginFor(index: Int): Int {
        // Popular updates sections get the resource-derived margin; all other sections get 0.
        if (Section.isPopularUpdatesSection(item?.sectionName)) {
            return StringResUtils.getColorById(2131165408)
        }
        return 0
    }

    override fun onCreated() {
        super.onCreated()
        // The bound item is looked up per click, so the footer opened is the one bound at that
        // moment.
        itemView.clicks().flatMapNullable { item }.subscribe {
            open(it) }
    }

    open fun hasIcon() = false
}
