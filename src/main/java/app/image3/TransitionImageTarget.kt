/*
 * Runs an optional callback once a Glide load puts its image into the ImageView. If the new
 * drawable is a TransitionDrawable, the callback waits 200 ms and runs only if that same drawable
 * is still shown. Otherwise it runs at once, and a null callback skips both paths.
 */
package app.image3

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import app.image.Completable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 加载完成后回调；若当前 drawable 为过渡效果，则延迟回调，且仅在 drawable 未被替换时执行
 */
abstract class TransitionImageTarget<T>(view: ImageView, private val readyCallback: Completable?) : ImageViewTarget<T>(view) {

    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        // Called first so that currentDrawable already holds the drawable just set when the check
        // below runs.
        super.onResourceReady(resource, transition)

        readyCallback?.let { complete ->
            (currentDrawable as? TransitionDrawable)?.let {
                // 延迟到过渡效果执行完毕后再回调
                view.postDelayed({ runIfDrawableCurrent(it, this, complete) }, 200)
            } ?: let {
                // 无过渡效果则直接执行
                complete.execute()
            }
        }
    }

    companion object {

        /**
         * 只有当前的 drawable 是过度效果的配置才执行
         */
        private fun runIfDrawableCurrent(drawable: Drawable?, target: TransitionImageTarget<*>, callback: Completable) {
            if (drawable === target.currentDrawable) {
                callback.execute()
            }
        }
    }
}
