package app.personal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView
import z6.d_2

/**
 * One loaded bitmap feeds both the profile header background and the toolbar background.
 */
class HeaderBackgroundTarget(private val headerBg: PersonalHeaderBackgroundLayout, private val toolbarBag: PersonalToolbarBgImageView, private val rounded: Boolean = false) : d_2<PersonalHeaderBackgroundLayout, Bitmap>(headerBg) {

    /**
     * Clears both views so neither keeps the previous image.
     */
    override fun d(drawable: Drawable?) {
        headerBg.clearImages()
        toolbarBag.setImageDrawable(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: a7.d_2<in Bitmap>?) {
        // Rounded mode shows the bitmap unchanged in baseImage. Otherwise the header gets the blur
        // path. The toolbar always gets the plain bitmap.
        if (rounded) {
            headerBg.baseImage.setImageBitmap(resource)
        } else {
            headerBg.setBlurBitmap(resource)
        }
        toolbarBag.setImageBitmap(resource)
    }

    /**
     * On failure both views keep whatever they showed.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
