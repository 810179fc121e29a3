/*
 * A vertical, horizontally centred item that inflates the sticker layout, loads the sticker's
 * static image with Glide into ivSticker and shows the sticker's text. A null sticker leaves the
 * inflated layout as is and disables the view.
 */
package com.weltatix.jike.business.chat.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaLinearLayout
import com.bumptech.glide.Glide
import com.weltatix.jike.data.neo.server.meta.chat.Sticker
import com.weltatix.jike.widget.view.RatioImageView

/**
 * Only a (Context, Sticker) constructor exists, so the view is built in code, not inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class StickerItemView(context: Context, sticker: Sticker?) : DaLinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        inflate(context, R.layout.list_item_sticker_image, this)
        ButterKnife.bind(this)
        // When the sticker is null, the image and text keep their layout defaults.
        if (sticker == null) {
            isEnabled = false
        } else {
            Glide.with(context).load(sticker.staticUrl)
                    .into(findViewById<RatioImageView>(R.id.ivSticker))
            val tvText: TextView = findViewById(R.id.tvText)
            tvText.text = sticker.text
        }
    }
}
