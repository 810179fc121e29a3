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
     * Last delivered resource, kept so a later call can reapply it.
     */
    private var resource: Z? = null
    /**
     * When not previewing, hands a stored Bitmap back via setSourceBitmap; File resources are
     * skipped.
     */
    override fun onResourceCleared(drawable: Drawable?) {
        if (!preview) {
            (resource as? Bitmap)?.let {
                view.setSourceBitmap(it)
            }
        }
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
