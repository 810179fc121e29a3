/*
 * A Glide view target that keeps the last resource delivered, for subclasses to read. A flag set
 * in onResourceCleared and reset in onResourceLoading decides whether an arriving resource is
 * stored. A failed load leaves any earlier resource in place.
 */
package app.image

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

open class ViewResourceTarget<T>(view: View) : CustomViewTarget<View, T>(view) {
    protected var resource: T? = null
        private set
    private var isLoading = false

    override fun onResourceCleared(drawable: Drawable?) {
        // Resources that arrive between onResourceCleared and onResourceLoading are ignored.
        isLoading = true
    }

    override fun onResourceLoading(drawable: Drawable?) {
        // Calling super first keeps CustomViewTarget's own loading-placeholder handling before
        // deliveries are accepted again.
        super.onResourceLoading(drawable)
        isLoading = false
    }

    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        if (!isLoading) {
            this.resource = resource
        }
    }

    /**
     * Failure is ignored on purpose, so the previously stored resource is kept.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
