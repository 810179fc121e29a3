/*
 * Renders one crawler test result row: a thumbnail when the item has images, the title, and a
 * divider that is hidden on the final row. The lateinit fields are filled by ButterKnife from the
 * layout ids and throw if read before injection.
 */
package com.weltatix.jike.business.customtopic.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.customtopic.CrawlerTestMessage
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.ktx.common.visibleIf

class CrawlerTestViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<CrawlerTestMessage>(itemView, host) {

    @BindView(R.id.ivPic)
    lateinit var ivPic: ImageView

    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView

    @BindView(R.id.tvTime)
    lateinit var tvTime: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    override fun bindData(message: CrawlerTestMessage?, item: CrawlerTestMessage, i: Int) {
        // Decides both thumbnail visibility and whether Glide is called, so an empty list makes no
        // request.
        val hasImage = !item.images.isEmpty()
        ivPic.visibleIf { hasImage }
        if (hasImage) {
            // Only the first image is loaded, with the placeholder colour shown until it arrives.
            GlideApp.with(ivPic.context)
                    .load(item.images[0])
                    .placeholder(R.color.image_placeholder)
                    .into(ivPic)
        }
        tvContent.text = item.title
        // the last item in the list shows no divider
        val isLast = i == host().items.size - 1
        // With five items in the host, index 4 hides the divider and indices 0 to 3 show it.
        divider.visibleIf { !isLast }
    }
}
