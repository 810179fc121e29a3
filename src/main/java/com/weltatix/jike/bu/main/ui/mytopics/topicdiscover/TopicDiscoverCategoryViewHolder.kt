/*
 * Binds one topic category row. It shows the category name as the title and paints the whole row
 * white when the category is marked clicked, otherwise a transparent white variant.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import io.belvinor.android.sdk.ktx.content.color

class TopicDiscoverCategoryViewHolder(itemView: View, host: RecyclerHost<TopicCategory>) : BaseViewHolder<TopicCategory>(itemView, host) {
    @BindView
    lateinit var tvTitle: TextView

    override fun bindData(data: TopicCategory?, newData: TopicCategory, position: Int) {
        tvTitle.text = newData.name

        val colorRes = if (newData.clicked) {
            R.color.jike_white
        } else {
            R.color.jike_white_transparentRegular
        }
        // The color is resolved on every bind, so a recycled row always reflects the clicked state
        // of the item it now holds.
        itemView.setBackgroundColor(itemView.context.color(colorRes))
    }
}
