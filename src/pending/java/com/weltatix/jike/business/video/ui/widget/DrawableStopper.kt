/*
 * An RxJava consumer that, on any value it receives, treats the held drawable as an
 * AnimatedDrawable and removes its animation listener.
 */
package com.weltatix.jike.business.video.ui.widget

import android.graphics.drawable.Drawable

import com.weltatix.jike.glide.drawable.AnimatedDrawable

import io.reactivex.functions.Consumer

internal class DrawableStopper(private val drawable: Drawable) : Consumer<Any> {

    override fun accept(o: Any) {
        (drawable as AnimatedDrawable).setAnimationListener(null)
    }
}
