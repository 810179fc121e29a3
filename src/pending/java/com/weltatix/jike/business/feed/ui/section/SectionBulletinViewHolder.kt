/*
 * Bulletin row for a section header, where bind shows the title. On attach, a chain on itemView
 * gated by isClickEnabled opens the item's termsUrl. For TOPIC_BULLETIN sections only, it also
 * tracks a topic_bulletin event with the url and title.
 */
package com.weltatix.jike.business.feed.ui.section

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.global.Navigator

class SectionBulletinViewHolder(itemView: View, host: RecyclerHost<*>) : SectionViewHolder<SectionHeader>(itemView, host) {
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    override fun onViewAttached() {
        super.onViewAttached()
        RxView.c(itemView)
                .a { isClickEnabled() }
                .e {
                    // currentItem() is read when the block runs, so it uses the item bound at that
                    // moment, not at attach time.
                    Navigator.openUrl(context(), currentItem().termsUrl)
                    if (currentItem().sectionViewType == "TOPIC_BULLETIN") {
                        Analytics.track(Analytics.event("topic_bulletin", Analytics.sourceOf(context())).put("url", currentItem().termsUrl, "title", currentItem().title))
                    }
                }
    }

    override fun bind(header: SectionHeader, item: SectionHeader, position: Int) {
        super.bind(header, item, position)
        tvTitle.text = item.title
    }
}
