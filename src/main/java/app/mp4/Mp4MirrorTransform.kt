package app.mp4

/**
 * Mirrored display transform read from the video track header of an MP4 file.
 */
data class Mp4MirrorTransform(
    /**
     * Rotation in degrees: 0, 90, 180, or 270.
     */
    val rotationDegrees: Int,
)
