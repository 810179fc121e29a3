package com.weltatix.jike.business.picture.option

import android.graphics.Rect
import android.view.View
import com.weltatix.jike.library.data.server.meta.Picture

/**
 * What the picture viewer opens (global.Navigator.startPicture): the pictures, the one it opens on (position) and each
 * picture's place on screen; the tapped view, once given, is the one the viewer's transition starts from.
 */
class PictureOption(val position: Int, val pictures: List<Picture>, val rects: List<Rect>) {

    var transitionView: View? = null
        private set

    fun enableTransition(view: View): PictureOption {
        transitionView = view
        return this
    }
}
