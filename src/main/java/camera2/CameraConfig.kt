/*
 * Holds the chosen sizes and maximum zoom ratio. Only previewSize is public; the rest appear in
 * toString.
 */
package camera2

import android.util.Size

class CameraConfig(
    private val tag: String,
    val previewSize: Size,
    private val pictureSize: Size,
    private val supportedPreviewSizes: List<Size>,
    private val maxZoomRadio: Float
) {
    override fun toString(): String {
        return ("相机 api : $tag\n"
                + "maxZoomRadio:$maxZoomRadio\n"
                + "previewSize:$previewSize \n"
                + "pictureSize:$pictureSize ")
    }
}
