/*
 * Glide target that puts a loaded bitmap on the personal header background and the toolbar image,
 * and empties both when Glide clears the resource.
 */
package app.personal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class HeaderBackgroundTarget(private val headerBg: PersonalHeaderBackgroundLayout, private val toolbarBag: PersonalToolbarBgImageView, private val rounded: Boolean = false) : CustomViewTarget<PersonalHeaderBackgroundLayout, Bitmap>(headerBg) {

    override fun onResourceCleared(drawable: Drawable?) {
        headerBg.clearImages()
        toolbarBag.setImageDrawable(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // With rounded set, the bitmap goes unchanged into the base image; otherwise it goes
        // through setBlurBitmap. The toolbar gets it in both cases.
        if (rounded) {
            headerBg.getBaseImage().setImageBitmap(resource)
        } else {
            headerBg.setBlurBitmap(resource)
        }
        toolbarBag.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
