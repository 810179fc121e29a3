/*
 * Search-result variant of the section footer that turns the divider on and adds an icon to the
 * base sizing and title. The icon is a scroll-to-top image for a "LESS_SEARCH_RESULTS" footer and
 * a result-end image for any other type. The divider gap depends on whether the item just before
 * this footer is a UgcMessage.
 */
package com.weltatix.jike.bu.feed.ui.section

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class SectionSearchFooterViewHolder(itemView: View, host: RecyclerHost<*>) : SectionFooterViewHolder(itemView, host) {

    @BindView(R.id.iv_icon)
    lateinit var ivIcon: ImageView

    override fun hasDivider(): Boolean {
        return true
    }

    override fun updateView(oldItem: SectionFooter?, newItem: SectionFooter, position: Int) {
        // The base bind runs first, so sizing and title are applied before the icon is chosen.
        super.updateView(oldItem, newItem, position)
        ivIcon.setImageResource(
                if ("LESS_SEARCH_RESULTS" == newItem.sectionViewType) {
                    R.drawable.ic_scroll_view_to_top_new
                } else R.drawable.ic_search_result_end)
    }

    /**
     * 上方来自 search dataItem，隔 [R.dimen.medium_padding] padding <br></br>
     */
    override fun dividerHeight(position: Int): Int {
        // For example, a footer that directly follows a UgcMessage gets medium_padding, and one
        // that follows any other item gets 0.
        return if (previousItemMatches<Any>(position, UgcMessageFilter::isUgcMessage)) {
            DimenUtils.getDimenPx(R.dimen.medium_padding)
        } else 0
    }

    private object UgcMessageFilter {
        internal fun isUgcMessage(o: Any?): Boolean {
            return o is UgcMessage
        }
    }
}
