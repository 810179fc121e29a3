/*
 * Binds one medal cell of the detail grid: the medal graphic always, and the title and award time
 * only when they are present.
 */
package com.weltatix.jike.business.personal.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.personal.widget.MedalView
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.Medal
import com.weltatix.jike.ktx.common.showIf
import com.weltatix.jike.widget.view.ViewStyler

class MedalViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Medal>(itemView, host) {

    @BindView(R.id.medal_view)
    lateinit var medalView: MedalView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView
    /**
     * Styling is done once per holder here rather than on each bind, since it does not depend on
     * the item.
     */
    override fun bindEvents() {
        super.bindEvents()

        // Fully rounded background behind the time label
        ViewStyler.color(R.color.very_dark_desaturated_blue_2f)
                .cornerRadius(Float.MAX_VALUE)
                .into(tvTime)
    }

    override fun bindData(oldItem: Medal?, item: Medal, position: Int) {
        medalView.setData(item)

        // Labels whose value is null or empty are hidden; text is assigned only when showIf yields
        // the view.
        tvTitle.showIf { !item.name.isNullOrEmpty() }?.text = item.name

        tvTime.showIf { !item.gotMedalAt.isNullOrEmpty() }?.text = item.gotMedalAt


    }

}
