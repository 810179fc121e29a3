/*
 * Shows one picker grid image with a check toggle. bind sets dimming, check styling and the
 * overlay mask, then loads data.uri into the image view. Taps on the check area, taps on the image
 * and long presses each pass the holder's inherited mediaFile to the optional listener. All three
 * are ignored while mediaFile is null.
 */
package com.weltatix.jike.bu.picture.adapter

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.weltatix.jike.R
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.media.picker.model.MediaFile
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.res.color

/**
 * Image view holder
 *
 */
class ImagePickViewHolder(itemView: View, private val listener: BasePickViewHolder.MediaSelectListener?) : BasePickViewHolder(itemView) {
    @BindView(R.id.iv_image)
    lateinit var image: ImageView
    @BindView(R.id.iv_check)
    lateinit var ivCheckBox: ImageView
    @BindView(R.id.lay_check)
    lateinit var layCheck: View
    @BindView(R.id.v_mask)
    lateinit var mask: View

    init {
        FollowActions.stroke(R.color.colorPrimary).strokeWidth(3f)
                .radius(0f)
                .into(mask)
        layCheck.clicks().subscribe {
            onCheckClicked(it)
        }
        image.clicks().subscribe {
            onImageClicked(it)
        }
        image.longClicks().subscribe {
            onImageLongClicked(it)

        }
    }

    private fun onCheckClicked(click: Unit) {
        mediaFile?.let {
            listener?.onCheck(it)
        }
    }

    private fun onImageClicked(click: Unit) {
        mediaFile?.let {
            listener?.onImageClick(it)
        }
    }

    private fun onImageLongClicked(it: Unit) {
        mediaFile?.let {
            listener?.onImageLongClick(it)
        }
    }

    private fun dimImage(dim: Boolean) {
        image.alpha = if (dim) 0.3f else 1f

    }

    fun bind(data: MediaFile, checked: Boolean, dim: Boolean) {
        dimImage(dim)
        // A checked item is always drawn at full opacity. With checked=true and dim=true,
        // dimImage(true) first sets alpha to 0.3, then dimImage(false) below resets it to 1.
        if (checked) {
            ivCheckBox.setColorFilter(ivCheckBox.context.color(R.color.white))
            FollowActions.tintBackground(ivCheckBox, R.color.colorPrimary)
            mask.visibility = View.VISIBLE
            dimImage(false)
        } else {
            ivCheckBox.setColorFilter(ivCheckBox.context.color(R.color.white_three))
            FollowActions.stroke(R.color.white_three).strokeWidth(1f).radius(Float.MAX_VALUE).solid(R.color.transparent).into(ivCheckBox)
            mask.visibility = View.GONE
        }
        ImageLoader.with(image).b().O0(data.uri)
                .d0(R.drawable.shape_default_image_placeholder)
                .into(image)
    }

}
