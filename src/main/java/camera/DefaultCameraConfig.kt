/*
 * Fixed camera settings (back facing, flipped, autofocus) plus two size pickers. Both pickers sort
 * the supported sizes by area, largest first, and choose by area limits and aspect ratio. On an
 * empty list both throw IllegalArgumentException, except in fast mode, where choosePreviewSize
 * returns before looking at the list.
 */
package camera

import android.util.Size
import config.PreviewConfig
import kotlin.math.abs

class DefaultCameraConfig : CameraConfig {
    private val flipped = true

    private val autoFocus = true

    private val facing = CameraConfig.CameraFacing.BACK


    /**
     * Example: with 1280x720, 640x480 and 320x240 supported, 640x480 is picked as the largest with
     * area at most 307200. With only 1920x1080 supported, that size is returned.
     */
    override fun choosePreviewSize(supportedSizes: List<Size>, previewSize: Size): Size {
        if (PreviewConfig.isFastMode()) {
            return Size(PreviewConfig.maxWidth, PreviewConfig.maxHeight)
        }
        // Largest supported size not above the target size, else the smallest one
        return supportedSizes.sortedWith(AreaComparator).reversed().run {
            firstOrNull { it.compareArea(TARGET_PREVIEW_SIZE) <= 0 } ?: lastOrNull() }
                ?: throw IllegalArgumentException("Camera supportedSize list is empty")
    }

    override fun chooseOptimalSize(supportedSizes: List<Size>, viewSize: Size): Size {
        // Sorted once so the final fallback can still reach sizes that the area filter removes.
        val sortedSizes = supportedSizes.sortedWith(AreaComparator).reversed()
        return sortedSizes
                .filter { it.compareArea(MIN_PREVIEW_SIZE) > 0 }
                .run {
                    // We chose same-sized or smallest version
                    firstOrNull { it == viewSize }
                            ?: asReversed().firstOrNull {
                                // asReversed walks from the smallest size up. Example: for view
                                // 1280x720 (ratio 1.78) and sizes 1920x1080, 1280x960, 800x480 and
                                // 320x240, the filter drops 320x240. Then 800x480 (ratio 1.67,
                                // difference 0.11) is the first within 0.15 and is chosen.
                                abs(it.aspectRatio() - viewSize.aspectRatio()) < 0.15
                            }
                            ?: lastOrNull()
                }
                // No size above the minimum: take the largest one
                ?: sortedSizes.firstOrNull()
                ?: throw IllegalArgumentException("Camera supportedSize list is empty")
    }

    override fun isFlipped(): Boolean = flipped

    override fun isAutoFocus(): Boolean = autoFocus

    override fun getFacing(): CameraConfig.CameraFacing = facing

    companion object {
        /**
         * The filter is strict, so a size of exactly 480x320 is dropped.
         */
        private val MIN_PREVIEW_SIZE = Size(480, 320)
        private val TARGET_PREVIEW_SIZE = Size(640, 480)
    }
}
