package com.weltatix.jike.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single

/**
 * Written from its caller (business/chat/ui/widget GroupChatAvatarView): a Glide request as a Single.
 */
object GlideRxUtils {

    /**
     * Starts [request] and emits its drawable once loaded; a failed load emits the drawable Glide shows for the failure
     * (the request's error or placeholder drawable), or the failure when it has none.
     */
    @JvmStatic
    fun asSingle(request: RequestBuilder<Drawable>): Single<Drawable> = Single.create { emitter ->
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                emitter.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (errorDrawable != null) emitter.onSuccess(errorDrawable) else emitter.tryOnError(IllegalStateException("image load failed"))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
