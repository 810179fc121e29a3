package app.image

import android.graphics.drawable.Drawable
import android.view.View
import z6.d_2

open class ViewResourceTarget<T>(view: View) : d_2<View, T>(view) {
    protected var resource: T? = null
        private set
    private var isLoading = false

    override fun d(drawable: Drawable?) {
        // Resources that arrive between d and e are ignored.
        isLoading = true
    }

    override fun e(drawable: Drawable?) {
        super.e(drawable)
        isLoading = false
    }

    /**
     * Kept only when no load is flagged as in progress.
     */
    override fun onResourceReady(resource: T, transition: a7.d_2<in T>?) {
        if (!isLoading) {
            this.resource = resource
        }
    }

    /**
     * Failures leave any earlier resource in place.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
