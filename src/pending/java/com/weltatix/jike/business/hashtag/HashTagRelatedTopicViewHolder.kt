/*
 * Shows one related topic as a rounded, bordered row. setUpViews does the one-time styling and
 * wires a block that records a click and opens the bound topic. bindItem fills the picture, title
 * and brief intro on each bind.
 */
package com.weltatix.jike.business.hashtag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.openTopic
import com.weltatix.jike.ui.image.AvatarLoader2
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.a

class HashTagRelatedTopicViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<Topic>(view, host) {
    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvContent: TextView

    override fun setUpViews() {
        super.setUpViews()
        // Styled once per holder, not per bind, so every recycled row keeps radius 10 and border
        // 0.5 in divider gray.
        ViewStyler.create(R.color.jike_divider_gray).cornerRadius(10f).borderWidth(0.5f).into(itemView)
        b_2.c(itemView).e {
            trackClick()
            // item is read when the block runs, so a recycled holder opens whichever topic it
            // holds at that moment.
            itemView.context.openTopic(item)
        }
    }

    /**
     * The topic parameter is ignored; the title comes from item.content.
     */
    override fun bindItem(topic: Topic?, item: Topic, position: Int) {
        AvatarLoader2(item).into(ivPic)
        tvTitle.text = item.content
        tvContent.text = item.briefIntro
    }

    override fun getItemSpacing(position: Int): Int {
        // The same spacing is returned for every position.
        return context().a(10)
    }
}
