/*
 * Shows a story image by loading the file at videoPath into the view, bypassing both memory and
 * disk caches so it is read fresh.
 */
package com.weltatix.jike.bu.story.domain

import android.widget.ImageView
import app.image2.ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ImagePreviewer(view: ImageView, file: String) : StoryPreviewer(view, file) {

    private val view = view

    override fun onShow() {
        ImageLoader
                .forContext(view.context)
                .load(videoPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view)
    }

}
