package app.image3

import android.graphics.Bitmap
import android.widget.ImageView
import app.image.Completable

/**
 * Shows a loaded bitmap in the ImageView; readyCallback runs as TransitionImageTarget describes.
 */
class BitmapViewTarget(view: ImageView, readyCallback: Completable?) : TransitionImageTarget<Bitmap>(view, readyCallback) {
    override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)
    }
}
