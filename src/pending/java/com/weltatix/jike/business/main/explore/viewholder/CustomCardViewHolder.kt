package com.weltatix.jike.business.main.explore.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.explore.CustomCard
import com.weltatix.jike.glide.request.j
import com.weltatix.jike.global.Navigator

class CustomCardViewHolder(view: View, host: RecyclerHost<*>) : BaseCardViewHolder<CustomCard>(view, host) {

    @BindView
    lateinit var ivBackground: ImageView
    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvContent: TextView

    override fun bindData(card: CustomCard, item: CustomCard, position: Int) {
        j.a(context()).a(item.backgroundPicUrl).d()
        // Two requests are built for backgroundPicUrl. This second one is the only one that ends
        // in ivBackground, and it passes R.color.image_placeholder through d.
        j.a(context()).a(item.backgroundPicUrl)
                .n()
                .d(R.color.image_placeholder)
                .t()
                .a(ivBackground)
        tvTitle.text = item.title
        tvContent.text = item.content
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        b_2.c(itemView).e {
            // The URL is read at tap time, so it follows whatever card is currently bound.
            Navigator.openUrl(context(), currentItem().url)
            notifyItemClick()
        }
    }
}
