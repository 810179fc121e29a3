/*
 * Binds one image cell of a pick grid, made of a thumbnail, a check box with its touch area and a
 * framing mask. The constructor gives the mask a yellow stroke. It also wires three handlers that
 * pass currentItem() to the optional PickListener as a check, a click or a long-click. bind() sets
 * the dimming, the check-box look and the mask for the given state, then loads the item's source
 * into the thumbnail.
 */
package com.weltatix.jike.business.picture.adapter

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.model.PickItem
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.widget.view.ViewStyler

class ImagePickViewHolder(itemView: View, listener: PickViewHolder.PickListener?) : PickViewHolder(itemView) {

    @BindView
    lateinit var image: ImageView
    @BindView
    lateinit var ivCheckBox: ImageView
    @BindView
    lateinit var mask: View
    @BindView
    lateinit var layCheck: View

    private val listener = listener

    init {
        ViewStyler.stroke(R.color.jike_yellow)
                .strokeWidth(3f)
                .cornerRadius(0f)
                .applyTo(mask)
        // Each handler reads currentItem() when the event fires, and does nothing when that item
        // or the listener is null.
        b_2.c(layCheck).e { currentItem()?.let { listener?.onCheckClick(it) } }
        b_2.c(image).e { currentItem()?.let { listener?.onItemClick(it) } }
        b_2.g(image).e { currentItem()?.let { listener?.onItemLongClick(it) } }
    }

    fun bind(data: PickItem, isChecked: Boolean, dimmed: Boolean) {
        setImageDimmed(dimmed)
        if (isChecked) {
            ivCheckBox.setColorFilter(ivCheckBox.context.color(R.color.text_dark_gray))
            ViewStyler.applySolid(ivCheckBox, R.color.jike_yellow)
            mask.visibility = View.VISIBLE
            // This overrides the dimming set above, so a checked item always shows at full alpha
            // even when dimmed is true.
            setImageDimmed(false)

        } else {
            ivCheckBox.setColorFilter(ivCheckBox.context.color(R.color.white))
            ViewStyler.stroke(R.color.white)
                    .strokeWidth(1f)
                    .cornerRadius(Float.MAX_VALUE)
                    .solid(R.color.black_ar08)
                    .applyTo(ivCheckBox)
            mask.visibility = View.GONE
        }
        GlideRequests.with(itemView.context)
                .asBitmap()
                .load(data.source())
                .placeholder(R.drawable.round_rect_radius_2_img_placeholder)
                .into(image)
    }

    private fun setImageDimmed(dimmed: Boolean) {
        image.alpha = if (dimmed) 0.3f else 1f
    }

}
