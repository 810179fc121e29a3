/*
 * Shows one bot search result as a row with a blurred avatar, a name, preview text and a checked
 * marker. Tapping the row marks the result selected and announces it through the event bus. The
 * marker's visibility is set from the selected flag each time data is bound.
 */
package com.weltatix.jike.business.customtopic.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.customtopic.domain.BotSelectedEvent
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.customtopic.BotSearchResult
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.invisibleIf
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.transform.RoundCornerOption

class BotSearchResultViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<BotSearchResult>(itemView, host) {

    @BindView(R.id.iv_avatar)
    internal lateinit var ivAvatar: ImageView
    @BindView(R.id.tv_name)
    internal lateinit var tvName: TextView
    @BindView(R.id.tv_description)
    internal lateinit var tvDescription: TextView
    @BindView(R.id.iv_selected)
    internal lateinit var ivSelected: ImageView

    override fun setupClicks() {
        super.setupClicks()
        // The checked marker image is loaded once per holder, with a blur and a rounded top-right
        // corner. bindData only changes its visibility.
        val defaultSelectedImage = GlideRequests.with(ivSelected.context)
                .load(GlobalImages.url("illustration_robot_track_target_cell_checked"))
        defaultSelectedImage.transform(BlurTransform(ivSelected.context, org.jetbrains.anko.b_2.a(context(), 5).toFloat(), RoundCornerOption().topRight()))
                .into(ivSelected)
        invisibleIf(ivSelected, { false })
        com.b.a.b.b_2.c(itemView)
                .a { this.canClick() }
                .b {
                    // This block marks the result selected and sends it in a BotSelectedEvent. The
                    // marker on this row changes only when the holder binds data again.
                    item.selected = true
                    EventBus.post(BotSelectedEvent(item))
                }
                .m()
    }

    override fun bindData(prev: BotSearchResult?, item: BotSearchResult, position: Int) {
        val context = ivAvatar.context
        // The avatar is loaded as a bitmap and blurred before it is shown.
        GlideRequests.with(context).asBitmap().load(item.pic)
                .transform(BlurTransform(context, org.jetbrains.anko.b_2.a(context, 5).toFloat()))
                .into(ivAvatar)
        tvName.text = item.name
        tvDescription.text = item.preview


        // The marker is visible only while the result's selected flag is true.
        visibleIf(ivSelected, {
            item.selected
        })
    }

}
