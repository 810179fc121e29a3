/*
 * Adapts an image-load target to ImageCallback. The ready drawable goes to onSuccess, a clear goes
 * to onCleared and a failure goes to onFailed. The transition, placeholder and error drawables are
 * not passed on.
 */
package com.weltatix.jike.util

import transition.Transition
import android.graphics.drawable.Drawable
import listener.ImageCallback
import target.CustomTarget

class DrawableCallbackTarget(
    private val callback: ImageCallback,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback.onSuccess(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        callback.onCleared()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback.onFailed()
    }
}
