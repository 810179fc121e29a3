/*
 * Renders the footer row at the end of a section. Each bind sizes the row so that an "EMPTY"
 * footer takes no space and any other footer wraps its content at full width, then shows the
 * footer's content text. When the holder sits inside a FeedViewHolder, the card's outer view is
 * the one resized. In initView, row clicks are mapped to the currently bound footer, which is
 * logged as a "section_footer_click" event carrying its URL and then opened.
 */
package com.weltatix.jike.bu.feed.ui.section

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.card.FeedViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.util.RxUtils

// section 的尾部
abstract class SectionFooterViewHolder(itemView: View, host: RecyclerHost<*>) : BaseSectionViewHolder<SectionFooter>(itemView, host) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    override fun updateView(oldItem: SectionFooter?, newItem: SectionFooter, position: Int) {
        super.updateSectionView(oldItem, newItem, position)
        // The enclosing card's view is resized instead of this holder's own view, so the whole
        // card shrinks along with an empty footer.
        val itemView = if (parent is FeedViewHolder) {
            (parent as FeedViewHolder).itemView
        } else {
            itemView
        }
        // as we have card holder
        val lp = itemView.layoutParams
        // 去掉 empty 类型尾部的高度、宽度
        if (!TextUtils.equals(newItem.sectionViewType, "EMPTY")) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            lp.height = 0
            lp.width = 0
        }
        // Assigning the params back makes the view request a new layout; changing the fields on lp
        // alone would not re-measure it.
        itemView.setLayoutParams(lp)
        tvTitle.setText(newItem.content)
    }

    override fun hasDivider(): Boolean {
        return false
    }

    override fun dividerHeight(position: Int): Int {
        // Popular-updates sections get a medium_padding gap; every other section gets 0.
        return if (Section.isPopularUpdatesSection(item.sectionName)) {
            DimenUtils.getDimenPx(R.dimen.medium_padding)
        } else 0
    }

    override fun initView() {
        super.initView()
        // The lambda reads item when the click happens, not when initView runs, so a recycled
        // holder opens the footer it currently shows.
        RxUtils.mapTo(itemView.clicks()) { this@SectionFooterViewHolder.item }
                .c { trackAndOpenFooter(this, it) }
    }

    companion object {

        /**
         * The analytics event and the navigation use the same footer.url, and the event is tracked
         * before the page opens.
         */
        private fun trackAndOpenFooter(holder: SectionFooterViewHolder, footer: SectionFooter) {
            AnalyticsLogger.event(AnalyticsLogger.of(holder.pageContext()), "section_footer_click")
                    .applyContentInfo { setUrl(footer.url) }
                    .track()
            Navigator.openUrl(holder.itemView.context, footer.url)
        }
    }
}
