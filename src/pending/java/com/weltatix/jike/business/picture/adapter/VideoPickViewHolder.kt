/*
 * Binds one video cell of a pick grid, made of a thumbnail loaded from the item path, a formatted
 * duration label and optional dimming. Only a tap on the whole cell is forwarded, and it passes
 * currentItem() to the listener when both are non-null. This cell has no check state.
 */
package com.weltatix.jike.business.picture.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.model.PickItem
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.video.VideoManager

class VideoPickViewHolder(itemView: View, listener: PickViewHolder.PickListener?) : PickViewHolder(itemView) {

    @BindView
    lateinit var image: ImageView
    @BindView
    lateinit var tvDuration: TextView

    init {
        b_2.c(itemView).b { currentItem()?.let { listener?.onItemClick(it) } }
                .m()
    }

    fun bind(data: PickItem, dimmed: Boolean) {
        GlideRequests.with(itemView.context)
                .load(data.path)
                .placeholder(R.drawable.round_rect_radius_2_img_placeholder)
                .into(image)
        tvDuration.text = VideoManager.formatDuration(data.duration)
        image.alpha = if (dimmed) 0.3f else 1f
    }

}
