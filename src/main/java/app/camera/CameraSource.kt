package app.camera

import android.graphics.SurfaceTexture
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Size

interface CameraSource {
    fun getState(): State

    fun open()

    fun startPreview(facing: Facing, surfaceTexture: SurfaceTexture)

    fun close()

    enum class Facing { FRONT, BACK }

    companion object {
        /**
         * Whether the device has an AVC encoder, so a recording can ask for one key frame a second;
         * checked once.
         */
        val supportIframe: Boolean by lazy {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
                info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true) }
            }
        }
    }

    /**
     * previewSize is unrotated. Renderers rotate it by rotation before fitting the crop.
     */
    data class State(
        val previewSize: Size,
        val rotation: Int,
        val isFront: Boolean,
    )
}
