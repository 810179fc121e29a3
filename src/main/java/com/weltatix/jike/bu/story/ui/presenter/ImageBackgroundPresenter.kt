package com.weltatix.jike.bu.story.ui.presenter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.weltatix.jike.library.data.server.meta.Picture

/** Fills a story page's background with a picture (the user's avatar), cropped to the page. */
object ImageBackgroundPresenter {
    fun loadBackground(imageView: ImageView, picture: Picture) {
        Glide.with(imageView).load(picture.preferMiddleUrl()).centerCrop().into(imageView)
    }
}
