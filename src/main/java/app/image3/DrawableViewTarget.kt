package app.image3

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.Completable

/**
 * Shows a loaded drawable in the ImageView; readyCallback runs as TransitionImageTarget describes.
 */
class DrawableViewTarget(view: ImageView, readyCallback: Completable?) : TransitionImageTarget<Drawable>(view, readyCallback) {
    override fun setResource(resource: Drawable?) {
        view.setImageDrawable(resource)
    }
}
