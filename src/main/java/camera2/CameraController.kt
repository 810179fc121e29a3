/*
 * Camera contract: maximum zoom, raw preview frames with their dimensions, pictures as bitmaps,
 * and zoom requests.
 */
package camera2

import android.graphics.Bitmap

interface CameraController {
    val maxZoom: Float

    interface PreviewCallback {
        fun onPreviewFrame(data: ByteArray, previewWidth: Int, previewHeight: Int)
    }

    interface PictureCallback {
        fun onPictureTaken(bitmap: Bitmap)
    }

    fun setPreviewCallback(callback: PreviewCallback)

    fun handleZoom(zoom: Float, maxZoom: Float? = null)
}
