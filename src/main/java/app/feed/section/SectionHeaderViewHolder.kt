/*
 * Binds a feed section's header: background colour from the view type, title text, and an optional
 * menu control. bindMenu picks the control's icon and stores a click action, and the click
 * subscriptions made once in onCreated call whatever action is stored at click time. That action
 * opens the header's terms URL or shows a "not interested" menu that removes the section from the
 * host and asks the server to dismiss it.
 */
package app.feed.section

import android.view.View
import app.api.PersonalUpdateRequests
import app.collections.FeedHost
import app.menu.showDesignMenu
import app.rxlifecycle.flatMapNullable
import app.delegate.createLazy
import app.theme.getColor
import app.util.StringResUtils
import app.util.ViewBinder
import app.util.setTintedImageResource
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.jakewharton.rxbinding3.view.clicks
import route.Navigator
import ui.binding.DividerCardBinding
import view.visibleOrGone

class SectionHeaderViewHolder(itemView: View, host: FeedHost<*>) : SectionViewHolder<SectionHeader>(itemView, host) {

    private val binding: DividerCardBinding by createLazy { ViewBinder.bind(DividerCardBinding::class.java, itemView) }
    /**
     * Set by bindMenu for headers with a menu; while it is null, clicks on the menu views do
     * nothing.
     */
    private var menuClickListener: ((v: View) -> Unit)? = null

    private fun bindBackground(header: SectionHeader) {
        val bgColor = if (header.sectionViewType == "SEARCH") R.color.color_f9f9f9 else R.color.color_f5f5f5
        binding.infoLayout.setBackgroundColor(getColor(itemContext, bgColor))
    }

    /**
     * True for "DISMISS_SECTION" in the dropdown items, for the "POPULAR_UPDATES_SECTION" or
     * "TOPIC_TALENT" types, or for "TOPIC_ADMIN" with a terms title; "TOPIC_ADMIN" with an empty
     * termsTitle gets no menu.
     */
    private fun hasMenu(header: SectionHeader) = header.dropdownItems.contains("DISMISS_SECTION") ||
            listOf("POPULAR_UPDATES_SECTION", "TOPIC_TALENT").contains(header.sectionViewType) ||
            ("TOPIC_ADMIN" == header.sectionViewType && !header.termsTitle.isNullOrEmpty())

    private fun bindMenu(header: SectionHeader) {
        // Icon, top divider and subtitle are shown or hidden together.
        binding.iconImage.visibleOrGone { hasMenu(header) }
        binding.dividerTop.visibleOrGone { hasMenu(header) }
        binding.subtitleText.visibleOrGone { hasMenu(header) }

        if (!hasMenu(header)) {
            return
        }
        // Headers reaching the else branch qualified only through "DISMISS_SECTION", so they get
        // the horizontal more icon.
        when (header.sectionViewType) {
            "POPULAR_UPDATES_SECTION", "TOPIC_TALENT" ->
                binding.iconImage.setTintedImageResource(R.drawable.ic_v2_more_v, R.color.color_copy)
            "TOPIC_ADMIN" -> {
                binding.iconImage.setTintedImageResource(R.drawable.ic_basic_arrow_right_t, R.color.color_copy)
                binding.subtitleText.text = header.termsTitle
            }
            else -> binding.iconImage.setTintedImageResource(R.drawable.ic_v2_more_h, R.color.color_copy)
        }

        // A non-empty termsUrl takes priority and the click opens it; otherwise the dismiss menu
        // is anchored to the clicked view.
        menuClickListener = {
            if (header.termsUrl.isNullOrEmpty()) {
                showDismissMenu(it)
            } else {
                Navigator.openUrl(it.context, header.termsUrl)
            }
        }
    }

    private fun bindTitle(header: SectionHeader) {
        binding.titleText.text = header.title
    }

    private fun showDismissMenu(v: View) {
        v.showDesignMenu {
            addItem(R.string.not_interested, icon = R.drawable.ic_v2_dismiss) {
                // Removes itemsCount positions starting at this header's current position, then
                // sends the dismiss request.
                host.removePositionRange(currentPosition(), item!!.itemsCount)
                PersonalUpdateRequests.dismissUpdateSection().subscribe()
            }
        }
    }

    override fun bindItem(header: SectionHeader?, newItem: SectionHeader, index: Int) {
        super.bindItem(header, newItem, index)

        bindBackground(newItem)
        bindTitle(newItem)
        bindMenu(newItem)
    }

    override fun marginFor(index: Int): Int {
        //have no space for pop messages header.
        if (Section.isPopularUpdatesSection(item?.sectionName) && index == 1) {
            return 0
        }
        if ("SEARCH" == item?.sectionViewType) {
            return 0
        }
        return StringResUtils.getColorById(2131165408)
    }

    override fun onCreated() {
        super.onCreated()
        // Icon and top divider share one handler that anchors the menu to the icon; the subtitle
        // anchors it to itself.
        binding.iconImage.clicks().mergeWith(binding.dividerTop.clicks()).flatMapNullable { item }.subscribe {
            menuClickListener?.invoke(binding.iconImage)
        }
        binding.subtitleText.clicks().flatMapNullable { item }.subscribe {
            menuClickListener?.invoke(binding.subtitleText)
        }
    }
}
