package app.video

import app.gl.GlLayer
import app.gl.RoundLayer

/**
 * What an edit draws (layers in drawing order; the RoundLayers show the source video), the output
 * it aims at (transform) and where the source frame goes (scale).
 */
class EditSpec(
    private val layers: List<GlLayer>,
    val transform: VideoTransform,
    val scale: ScaleStrategy,
) {
    fun getLayers(): List<GlLayer> = layers

    companion object {
        /** The source video alone, full frame, at its own size and rates. */
        fun getDefault() = EditSpec(listOf(RoundLayer()), PassthroughTransform, FullFrameScale)
    }
}
