/*
 * Renders the header row of a feed section in a RecyclerView: a background color, a title with an
 * optional role icon, and an optional menu button. bind calls updateBackground, bindTitle and
 * bindMenu for each item. bindMenu stores a click lambda in menuClickListener, and the lambdas
 * registered in onViewAttached invoke it with the clicked menu icon or menu text. The stored
 * lambda either opens the header's terms URL, logging an event for topic admin headers, or shows a
 * one-step dialog whose confirmation removes the section from the adapter and refreshes banners.
 */
package com.weltatix.jike.business.feed.ui.section

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.clickableWhen
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.drawable
import com.weltatix.jike.ktx.common.setDrawable
import com.weltatix.jike.model.api.BannerApi
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.dialog.MultiStepDialog
import com.weltatix.jike.view.widget.multistep.MultiStepItem

import org.jetbrains.anko.a

class SectionHeaderViewHolder(itemView: View, host: RecyclerHost<*>) : ShortcutsScrollHelper<SectionHeader>(itemView, host) {

    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvMenu: TextView
    @BindView
    lateinit var ivMenu: ImageView
    @BindView
    lateinit var layContainer: View
    @BindView
    lateinit var expandMenu: View

    /**
     * Written by bindMenu and read only at click time, so a click always acts on the header last
     * bound as expandable. It is null until then, and the safe call turns clicks into no-ops.
     */
    private var menuClickListener: ((View) -> Unit)? = null

    override fun onViewAttached() {
        super.onViewAttached()

        // The expand area forwards its clicks to the menu icon
        b_2.c(expandMenu).b { ivMenu.performClick() }.m()

        b_2.c(ivMenu)
                .a { isItemAvailable() }
                .e {
                    menuClickListener?.invoke(ivMenu)
                }
        b_2.c(tvMenu)
                .a { isItemAvailable() }
                .e {
                    menuClickListener?.invoke(tvMenu)
                }
    }

    override fun bind(data: SectionHeader?, item: SectionHeader, position: Int) {
        super.bind(data, item, position)
        updateBackground(item)
        bindTitle(item)
        bindMenu(item)
    }

    private fun updateBackground(header: SectionHeader) {
        // Only a "SEARCH" view type gets the gray background; every other value, null included,
        // gets white.
        val bgColor = if (header.sectionViewType == "SEARCH") {
            R.color.jike_background_gray
        } else R.color.jike_background_white
        layContainer.setBackgroundColor(layContainer.context.color(bgColor))
    }

    private fun bindTitle(header: SectionHeader) {
        tvTitle.text = header.title
        // Topic-involved sections get a 16sp title with a role icon. Other sections get 14sp, and
        // their drawables are cleared explicitly because a recycled holder may still show the icon
        // from an earlier topic header.
        if (Section.isTopicInvolvedSection(header.sectionViewType)) {
            // Any topic-involved type not listed falls through to the excellent-contributor icon.
            // For example, "TOPIC_ADMIN" resolves to the admin icon and an unlisted type such as
            // "X" resolves to excellent contributor.
            val drawable: Drawable? = when (header.sectionViewType) {
                "TOPIC_CREATOR" -> R.drawable.ic_topic_subscriber_creator
                "TOPIC_ADMIN" -> R.drawable.ic_topic_subscriber_admin
                "ACTIVE_USER" -> R.drawable.ic_topic_subscriber_activist
                "RECENT_SUBSCRIBER" -> R.drawable.ic_topic_subscriber_recent_subscriber
                "TOPIC_TALENT" -> R.drawable.ic_topic_subscriber_topic_talent
                else -> R.drawable.ic_topic_subscriber_excellent_contributor
            }.run { tvTitle.context.drawable(this) }
            val drawableSize = context().a(24f)
            val drawablePadding = context().a(5f)
            tvTitle.setDrawable(drawable, drawableSize, drawablePadding)
            tvTitle.textSize = 16f
        } else {
            tvTitle.textSize = 14f
            tvTitle.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindMenu(header: SectionHeader) {
        // Clickability is recomputed on every bind so that a recycled holder does not keep the
        // state of a previous header. For non-expandable headers the icon and listener are left
        // untouched.
        expandMenu.clickableWhen { isExpandable(header) }
        ivMenu.clickableWhen { isExpandable(header) }
        tvMenu.clickableWhen { isExpandable(header) }
        if (!isExpandable(header)) {
            return
        }

        // Info menus get a blue query icon, and topic admin gets a blue right arrow with
        // termsTitle as its text. All other sections get a down arrow, and the tint is cleared so
        // that a blue filter from a recycled holder does not carry over.
        when (header.sectionViewType) {
            "POPULAR_UPDATES_SECTION", "TOPIC_TALENT" -> {
                ivMenu.setImageResource(R.drawable.ic_navbar_query)
                ivMenu.setColorFilter(ivMenu.context.color(R.color.blue))
            }
            "TOPIC_ADMIN" -> {
                ivMenu.setImageResource(R.drawable.ic_common_arrow_right)
                ivMenu.setColorFilter(context().color(R.color.blue))
                tvMenu.text = header.termsTitle
            }
            else -> {
                ivMenu.setImageResource(R.drawable.ic_common_arrow_down)
                ivMenu.clearColorFilter()
            }
        }

        // The lambda captures this header. A null or empty termsUrl shows the dismiss dialog;
        // otherwise the URL is opened. The page name for the topic admin event comes from the
        // hosting activity.
        menuClickListener = {
            if (header.termsUrl.isNullOrEmpty()) {
                showDismissDialog(it)
            } else {
                Navigator.openUrl(it.context, header.termsUrl)
                if (header.sectionViewType == "TOPIC_ADMIN") {
                    val pageName = (ActivityUtil.activity(it.context) as RgGenericActivity<*>).currentPageName()
                    Analytics.log(Analytics.event("apply_for_topic_admin", pageName).property("url", header.termsUrl))
                }
            }
        }
    }

    // The menu is shown for dismissable sections, sections with an info menu, and topic admin sections that have terms
    private fun isExpandable(header: SectionHeader): Boolean {
        // Checks run in order, so a "DISMISS_SECTION" dropdown item makes any section expandable
        // whatever its type. A TOPIC_ADMIN header with a null or empty termsTitle is not
        // expandable.
        return when {
            header.dropdownItems.contains("DISMISS_SECTION") -> true
            listOf("POPULAR_UPDATES_SECTION", "TOPIC_TALENT").contains(header.sectionViewType) -> true
            "TOPIC_ADMIN" == header.sectionViewType -> header.termsTitle.isNullOrEmpty().not()
            else -> false
        }
    }

    /**
     * The dialog is anchored at the clicked view. On confirmation it reads item() and
     * itemPosition() at that moment, not the header captured at bind. It passes the header's
     * itemsCount to removeItems so that the section's rows go with it.
     */
    private fun showDismissDialog(v: View) {
        MultiStepItem(R.drawable.ic_dismiss_recommend_topic, ResourceUtils.getString(R.string.reduce_this_recommend))
                .let {
                    MultiStepDialog(v).addStep(MultiStepDialog.Step(it) {
                        assert(item() != null)
                        adapter().removeItems(itemPosition(), (item() as SectionHeader).itemsCount)
                        Analytics.logItem(item(), "recommend_message_dislike", "feed_type", (item() as SectionHeader).type)
                        BannerApi.getInstance().refresh()
                    })
                }.show()
    }

    override fun getSpanSize(position: Int): Int {
        // The popular updates check uses sectionName, while the search check below uses
        // sectionViewType. For example, a popular updates header asked about position 1 gets 0
        // even if it is not a search section.
        if (Section.isPopularUpdatesSection((item() as SectionHeader).sectionName) && position == 1) {
            return 0
        }
        return if ("SEARCH" == (item() as SectionHeader).sectionViewType) {
            0
        } else ResourceUtils.getDimen(R.dimen.list_msg_divider_height)
    }

}
