/*
 * Camera settings: how to pick a size from the supported list for preview or for a view, plus the
 * facing and the flip and autofocus flags.
 */
package camera

import android.util.Size

interface CameraConfig {

    fun choosePreviewSize(supportedSizes: List<Size>, previewSize: Size): Size

    fun chooseOptimalSize(supportedSizes: List<Size>, viewSize: Size): Size

    fun getFacing(): CameraFacing

    fun isFlipped(): Boolean

    fun isAutoFocus(): Boolean

    enum class CameraFacing {
        BACK,
        FRONT
    }
}
