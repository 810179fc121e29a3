/*
 * Disables the given view when an animation starts and re-enables it when the animation ends, so
 * the view stays disabled while it runs.
 */
package com.weltatix.jike.bu.picture.ui.widget

import android.animation.Animator
import com.weltatix.jike.core.callback.AnimationCallback

internal class PhotoViewAnimationListener(
        private val view: RgPhotoView
) : AnimationCallback {

    override fun onAnimationEnd(animation: Animator) {
        view.isEnabled = true
    }

    override fun onAnimationStart(animation: Animator) {
        view.isEnabled = false
    }

}
