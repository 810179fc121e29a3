/*
 * Shows one picker video tile with a duration label and optional dimming. A tap anywhere on the
 * item passes the holder's mediaFile to the listener's onImageClick, the same callback image items
 * use for a tap. The tap does nothing while mediaFile is null.
 */
package com.weltatix.jike.bu.picture.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.media.picker.model.MediaFile
import com.weltatix.jike.video.VideoUtils

class VideoPickViewHolder(itemView: View, listener: BasePickViewHolder.MediaSelectListener?) : BasePickViewHolder(itemView) {

    @BindView(R.id.iv_image)
    lateinit var image: ImageView
    @BindView(R.id.tv_duration)
    lateinit var tvDuration: TextView

    init {
        itemView.clicks().doOnNext {
            onItemClicked(listener, it)
        }.subscribe()
    }

    private fun onItemClicked(listener: BasePickViewHolder.MediaSelectListener?, click: Unit) {
        mediaFile?.let {
            listener?.onImageClick(it)
        }
    }

    /**
     * There is no checked state here, so dim alone decides the alpha.
     */
    fun bind(data: MediaFile, dim: Boolean) {
        ImageLoader.with(itemView)
                .e(data.thumbnail)
                .d0(R.drawable.shape_default_image_placeholder)
                .into(image)
        tvDuration.text = VideoUtils.formatDuration(data.duration)
        image.alpha = if (dim) 0.3f else 1f
    }
}
