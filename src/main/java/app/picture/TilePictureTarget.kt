package app.picture

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.weltatix.jike.business.picture.tile.TilePictureView
import java.io.File

open class TilePictureTarget<Z>(view: TilePictureView,
                                private val preview: Boolean = false) :
        CustomViewTarget<TilePictureView, Z>(view) {
    /**
     * Last delivered resource, dropped once the loader clears it.
     */
    private var resource: Z? = null
    /**
     * The loader takes the resource back (a Bitmap may be reused or recycled), so it is dropped
     * and never handed to the view again.
     */
    override fun onResourceCleared(drawable: Drawable?) {
        resource = null
    }

    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        this.resource = resource
        // Files load by absolute path. Bitmaps go to preview or full display by the preview flag,
        // and other types are ignored.
        when (resource) {
            is File -> view.setImageUri(resource.absolutePath)
            is Bitmap -> if (preview) view.setImagePreview(resource) else view.setImageBitmap(resource)
        }
    }

    /**
     * Failure leaves the view as it was.
     */
    override fun onLoadFailed(drawable: Drawable?) {
    }
}
