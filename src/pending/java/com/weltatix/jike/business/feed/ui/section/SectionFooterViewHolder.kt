/*
 * Base footer row for sections, which cannot be swiped. On attach, a chain on itemView gated by
 * isClickEnabled opens the footer's url. On bind it sizes the row and shows the footer content.
 */
package com.weltatix.jike.business.feed.ui.section

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.global.Navigator

abstract class SectionFooterViewHolder constructor(itemView: View, host: RecyclerHost<*>) : SectionViewHolder<SectionFooter>(itemView, host) {
    @BindView(R.id.tv_title)
     open lateinit var tvTitle: TextView

    override fun onViewAttached() {
        super.onViewAttached()
        RxView.c(itemView)
                .a { isClickEnabled() }
                .e { Navigator.openUrl(itemView.context, currentItem().url) }
    }

    override fun bind(footer: SectionFooter, item: SectionFooter, position: Int) {
        super.bind(footer, item, position)
        // Inside a FeedViewHolder, the parent's itemView is resized instead, so the whole
        // enclosing card collapses or expands.
        val parentHolder = parent
        val view = if (parentHolder is FeedViewHolder) parentHolder.itemView else itemView
        val layoutParams = view.layoutParams
        // An EMPTY footer gets 0 by 0 params and takes no space. Any other type is reset to
        // wrap-content height and full width, since a recycled view may still hold the zero size.
        if (TextUtils.equals(item.sectionViewType, "EMPTY")) {
            layoutParams.height = 0
            layoutParams.width = 0
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.layoutParams = layoutParams
        tvTitle.text = item.content
    }

    override fun getSpanSize(position: Int): Int {
        if (Section.isPopularUpdatesSection(currentItem().sectionName)) {
            return ResourceUtils.getDimen(R.dimen.list_msg_divider_height)
        }
        return 0
    }

    override fun isSwipeable() = false
}
