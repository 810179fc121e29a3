/*
 * Shows one topic category row with its name as the title and a background chosen from the
 * category's clicked flag: white when clicked, gray otherwise.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.ktx.common.color

open class TopicCategoryViewHolder(itemView: View, host: RecyclerHost<TopicCategory>) : BaseViewHolder<TopicCategory>(itemView, host) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    /**
     * Only item drives the binding and the first parameter is ignored, so rebinding after clicked
     * changes updates the color.
     */
    override fun bindItem(category: TopicCategory?, item: TopicCategory, position: Int) {
        tvTitle.text = item.name
        itemView.setBackgroundColor(color(itemView.context, if (item.clicked) R.color.jike_background_white else R.color.jike_background_gray))
    }

}
