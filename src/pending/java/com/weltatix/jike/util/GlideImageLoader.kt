/*
 * Loads an ImageRequest's url with Glide, tied to its view, resized to the request's width and
 * height with corners rounded by its radius. The result is reported through
 * DrawableCallbackTarget. As a Function2, it fits any (ImageRequest, ImageCallback) -> Unit
 * parameter.
 */
package com.weltatix.jike.util

import listener.ImageCallback
import com.bumptech.glide.Glide
import request.ImageRequest
import transform.RoundedCornersTransformation

object GlideImageLoader : Function2<ImageRequest, ImageCallback, Unit> {
    override fun invoke(param: ImageRequest, callback: ImageCallback) {
        Glide.with(param.view)
            .load(param.url)
            .override(param.width, param.height)
            .transform(RoundedCornersTransformation(param.view.context, param.radius))
            .into(DrawableCallbackTarget(callback))
    }
}
