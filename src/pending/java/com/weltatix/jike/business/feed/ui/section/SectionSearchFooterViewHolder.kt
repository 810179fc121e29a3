/*
 * Footer row for search sections. It reuses the SectionFooterViewHolder binding, then picks an
 * icon by view type, always allows swiping, and gives divider spacing only where the entry at a
 * position is a Message.
 */
package com.weltatix.jike.business.feed.ui.section

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.core.function.Func
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.type.message.Message

class SectionSearchFooterViewHolder(itemView: View, host: RecyclerHost<*>) : SectionFooterViewHolder(itemView, host) {

    @BindView
    lateinit var ivIcon: ImageView

    override fun bind(data: SectionFooter?, item: SectionFooter, position: Int) {
        super.bind(data, item, position)
        // "LESS_SEARCH_RESULTS" gets the feedback icon; any other view type, null included, gets
        // the more-results icon.
        ivIcon.setImageResource(if ("LESS_SEARCH_RESULTS" == item.sectionViewType) R.drawable.ic_search_feedback else R.drawable.ic_search_more_search_result)
    }

    override fun getSpanSize(position: Int): Int {
        // Divider height when MessageMatcher accepts the entry at position, otherwise no spacing.
        return if (matchesAt(position, MessageMatcher)) {
            ResourceUtils.getDimen(R.dimen.list_msg_divider_height)
        } else 0
    }

    override fun isSwipeable(): Boolean = true

    /**
     * Stateless singleton shared by every holder. A null argument yields false because `is` never
     * matches null.
     */
    private object MessageMatcher : Func<Any, Boolean> {
        override fun call(any: Any?): Boolean {
            return isMessage(any)
        }

        private fun isMessage(any: Any?): Boolean {
            return any is Message
        }
    }
}
