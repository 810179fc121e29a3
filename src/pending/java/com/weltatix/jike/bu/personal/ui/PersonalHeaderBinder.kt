/*
 * Fills a personal page's header and toolbar backgrounds from a user's data. If the user has mask
 * colors, they are applied as a gradient with stops at 0, 0.8 and 1. A background picture is
 * loaded twice at immediate priority: once unchanged into the header's base image, and once
 * cropped into a target shared by the header and the toolbar. Without a background picture, the
 * avatar is loaded at 100 by 60 and cropped instead.
 */
package com.weltatix.jike.bu.personal.ui

import android.graphics.Bitmap
import app.user.maskColors
import com.bumptech.glide.Priority
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView
import com.weltatix.jike.library.data.server.meta.user.User
import app.personal.HeaderBackgroundTarget
import app.image2.GlideImageRequest
import app.image2.ImageLoader
import z6.BitmapViewTarget

class PersonalHeaderBinder(private val fragment: PersonalPageFragment) {

    fun bindUser(user: User, headerBg: PersonalHeaderBackgroundLayout, toolbarBg: PersonalToolbarBgImageView) {
        // A missing background image becomes an empty URL, which selects the avatar branch below.
        val pictureUrl = user.backgroundImage?.picUrl ?: ""
        user.maskColors()?.let {
            headerBg.setColors(it, floatArrayOf(0f, 0.8f, 1f))
        }
        if (pictureUrl.isNotEmpty()) {
            loadImage(pictureUrl).into(BitmapViewTarget(headerBg.baseImage))
            loadImage(pictureUrl).transform(CropTransformation(8))
                .into(HeaderBackgroundTarget(headerBg, toolbarBg))

        } else {
            ImageLoader.forFragment(fragment).asBitmap().load(user.avatarImage?.picUrl)
                .overrideSize(100, 60)
                .transform(CropTransformation(8))
                .into(HeaderBackgroundTarget(headerBg, toolbarBg, true))
        }
    }

    private fun loadImage(s: String): GlideImageRequest<Bitmap> {
        return ImageLoader.with(fragment)
            .asBitmap()
            .load(s)
            .priority(Priority.IMMEDIATE)
    }

}
