package app.camera

import android.graphics.SurfaceTexture
import android.util.Size

interface CameraSource {
    fun getState(): State

    fun open()

    fun startPreview(facing: Facing, surfaceTexture: SurfaceTexture)

    fun close()

    enum class Facing { FRONT, BACK }

    /**
     * previewSize is unrotated. Renderers rotate it by rotation before fitting the crop.
     */
    data class State(
        val previewSize: Size,
        val rotation: Int,
        val isFront: Boolean,
    )
}
