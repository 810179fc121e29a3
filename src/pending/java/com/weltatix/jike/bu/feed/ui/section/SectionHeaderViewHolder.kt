/*
 * Binds a SectionHeader into a header row with a background that depends on the view type, a title
 * styled for topic-involved sections, and an optional menu. bindMenu decides whether the menu
 * shows through shouldShowMenu and stores a click closure in menuClickAction. onInit subscribes to
 * the menu clicks once and only invokes that stored closure, so each bind changes the click
 * behaviour without new subscriptions.
 */
package com.weltatix.jike.bu.feed.ui.section

import com.weltatix.jike.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.DimenUtil
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.global.Router
import com.weltatix.jike.ktx.autoDispose
import com.weltatix.jike.store.hint.HintStore
import com.weltatix.jike.view.widget.dialog.ActionDialog
import com.weltatix.jike.view.widget.multistep.MultiStepItem
import io.belvinor.android.sdk.ktx.content.dp
import io.belvinor.android.sdk.ktx.content.getColorCompat
import io.belvinor.android.sdk.ktx.content.getDrawableCompat
import io.belvinor.android.sdk.ktx.view.setCompoundDrawable
import io.belvinor.android.sdk.ktx.view.setVisibleIf

class SectionHeaderViewHolder(itemView: View, host: RecyclerHost<*>) : BaseSectionViewHolder<SectionHeader>(itemView, host) {

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    @BindView(R.id.ivMenu)
    lateinit var ivMenu: ImageView

    @BindView(R.id.tvMenu)
    lateinit var tvMenu: TextView

    @BindView(R.id.expandMenu)
    lateinit var expandMenu: View

    @BindView(R.id.layContainer)
    lateinit var layContainer: View

    /**
     * Null until a bind shows the menu. After that it holds the closure from the latest bind that
     * showed the menu, because binds with a hidden menu return before reassigning it.
     */
    private var menuClickAction: ((View) -> Unit)? = null

    override fun onBindData(previousItem: SectionHeader?, item: SectionHeader, position: Int) {
        super.onBind(previousItem, item, position)
        bindBackground(item)
        bindTitle(item)
        bindMenu(item)
    }

    private fun bindBackground(item: SectionHeader) {
        // Only SEARCH gets the first colour. Every other type gets the second.
        val colorRes = when (item.sectionViewType) {
            "SEARCH" -> 2131099769
            else -> 2131099770
        }
        layContainer.setBackgroundColor(layContainer.context.getColorCompat(colorRes))
    }

    private fun bindTitle(item: SectionHeader) {
        tvTitle.text = item.title

        // Both branches set text size and drawables because holders are recycled. A topic-involved
        // header gets an icon chosen by type, with 24dp and 5dp values, and 16sp text. Any other
        // header clears all four compound drawables and goes back to 14sp.
        if (Section.isTopicInvolvedSection(item.sectionViewType)) {
            val iconRes = when (item.sectionViewType) {
                "ACTIVE_USER" -> 2131231054
                "TOPIC_ADMIN" -> 2131231055
                "TOPIC_CREATOR" -> 2131231056
                "TOPIC_TALENT" -> 2131231059
                "RECENT_SUBSCRIBER" -> 2131231058
                else -> 2131231057
            }

            tvTitle.setCompoundDrawable(tvTitle.context.getDrawableCompat(iconRes), context.dp(24f), context.dp(5f))
            tvTitle.setTextSize(16f)
        } else {
            tvTitle.textSize = 14f
            tvTitle.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindMenu(item: SectionHeader) {
        // All three menu views use the same rule, so they appear and disappear together.
        ivMenu.setVisibleIf {
            shouldShowMenu(item)
        }
        expandMenu.setVisibleIf {
            shouldShowMenu(item)
        }
        tvMenu.setVisibleIf {
            shouldShowMenu(item)
        }

        // When the menu is hidden, icon and closure setup are skipped and the previous
        // menuClickAction stays in place.
        if (!shouldShowMenu(item)) {
            return
        }

        // The two privacy types and TOPIC_ADMIN get a tinted icon, and TOPIC_ADMIN also shows
        // termsTitle as text. The else branch clears the tint so a recycled view doesn't keep it.
        when (item.sectionViewType) {
            "POPULAR_UPDATES_SECTION", "TOPIC_TALENT" -> {
                ivMenu.setImageResource(2131230950)
                ivMenu.setColorFilter(ivMenu.context.getColorCompat(2131099694))
            }
            "TOPIC_ADMIN" -> {
                ivMenu.setImageResource(2131230858)
                ivMenu.setColorFilter(context.getColorCompat(2131099694))
                tvMenu.text = item.termsTitle
            }
            else -> {
                ivMenu.setImageResource(2131230855)
                ivMenu.clearColorFilter()
            }
        }

        // Receives the clicked view. A non-empty termsUrl is opened with that view's context,
        // while a null or empty one shows the more-actions dialog anchored to the view.
        menuClickAction = {
            val url = item.termsUrl
            if (url.isNullOrEmpty()) {
                showMoreDialog(it)
            } else {
                Router.openUrl(it.context, url)
            }
        }
    }

    /**
     * True if any of these holds: dropdownItems contains DISMISS_SECTION, the type is
     * POPULAR_UPDATES_SECTION or TOPIC_TALENT, or the type is TOPIC_ADMIN with a non-empty
     * termsTitle. For example, TOPIC_ADMIN with a null termsTitle and no DISMISS_SECTION gives
     * false.
     */
    private fun shouldShowMenu(item: SectionHeader): Boolean {
        // dismissible 能够被隐藏
        val dismissible = item.dropdownItems.contains("DISMISS_SECTION")
        val shouldShowPrivacySetting = listOf("POPULAR_UPDATES_SECTION", "TOPIC_TALENT").contains(item.sectionViewType)
        val topicAdmin = "TOPIC_ADMIN" == item.sectionViewType && !item.termsTitle.isNullOrEmpty()
        return dismissible || shouldShowPrivacySetting || topicAdmin
    }

    override fun getSpaceHeight(position: Int): Int {
        // The popular-updates check reads sectionName and matches only position 1, so that section
        // at position 2 still gets the dimension. SEARCH gets 0 at any position.
        val spaceHeight = if (Section.isPopularUpdatesSection(item.sectionName) && position == 1) {
            0
        } else if ("SEARCH" == item.sectionViewType) {
            0
        } else {
            DimenUtil.getDimen(2131165387)
        }
        return spaceHeight
    }

    override fun onInit() {
        super.onInit()

        // ivMenu and expandMenu share one stream and both pass ivMenu to the closure, while tvMenu
        // passes itself. While the closure is null, taps do nothing.
        ivMenu.clicks().mergeWith(expandMenu.clicks()).autoDispose {
            item
        }.subscribe {
            menuClickAction?.invoke(ivMenu)
        }

        tvMenu.clicks().autoDispose {
            item
        }.subscribe {
            menuClickAction?.invoke(tvMenu)
        }
    }

    /**
     * 显示更多操作 dialog
     */
    private fun showMoreDialog(v: View) {
        // The dialog holds one action. Choosing it tracks pageName with itemsCount, then dismisses
        // the popular-updates header hint through HintStore.
        val tab = MultiStepItem(2131230874, DimenUtil.getString(2131820842))
        val dialog = ActionDialog(v)
        dialog.add(ActionDialog.Action(tab) {
            tracker.track(pageName, item.itemsCount)
            HintStore.get().dismissPopularUpdatesHeaderHint()
        })
        dialog.show()
    }
}
