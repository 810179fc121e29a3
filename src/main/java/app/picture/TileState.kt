/*
 * Mutable per-tile record; its three lateinit rectangles must be assigned before any read.
 */
package app.picture

import android.graphics.Bitmap
import android.graphics.Rect

class TileState {
    lateinit var vRect: Rect
    lateinit var fileTRect: Rect
    lateinit var sRect: Rect

    var isReady = false
    var isVisible = false
    var bitmap: Bitmap? = null
    var sampleSize = 0

}
