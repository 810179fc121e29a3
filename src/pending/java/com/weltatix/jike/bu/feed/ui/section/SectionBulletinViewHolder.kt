/*
 * Shows a section header as a bulletin row. Binding sets the title, and a tap anywhere on the row
 * opens the header's termsUrl through Router.
 */
package com.weltatix.jike.bu.feed.ui.section

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.global.Router
import com.weltatix.jike.ktx.autoDispose

class SectionBulletinViewHolder(itemView: View, host: RecyclerHost<*>) : BaseSectionViewHolder<SectionHeader>(itemView, host) {

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    override fun onInit() {
        super.onInit()
        // Subscribed once. The lambda returns the item bound at tap time, so a rebind changes the
        // target without a new subscription.
        itemView.clicks().autoDispose {
            item
        }.subscribe {
            Router.openUrl(context, it.termsUrl)
        }
    }

    override fun onBindData(previousItem: SectionHeader?, item: SectionHeader, position: Int) {
        super.onBind(previousItem, item, position)

        tvTitle.text = item.title
    }

}
