/*
 * Renders a single round layer at the encoder resolution, set up like the preview but with an
 * extra rotation offset that is fixed at construction.
 */
package app.camera

import android.util.Size
import app.gl.LayerRenderer
import app.gl.RoundLayer
import garsario.fitInside
import garsario.rotateSize

class RotationLayer(
    private val rotation: Int,
) : LayerRenderer(listOf(RoundLayer())) {
    /**
     * Called on the capture GL thread through Capturer.updateCameraState, and resizes to
     * resolution before any layer crop is computed.
     */
    fun applyState(resolution: Size, state: CameraSource.State) {
        resize(resolution.width, resolution.height)
        forEachRoundLayer { round ->
            round.setReverse(false, state.isFront)
            round.setRotation(state.rotation)
            val cropSize = state.previewSize.rotateSize(state.rotation)
            round.applyCrop(round.getOutputSize().fitInside(cropSize))
            round.setRotationOffset(rotation)
        }
    }
}
