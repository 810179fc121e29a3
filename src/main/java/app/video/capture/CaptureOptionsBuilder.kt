/*
 * Adds a video transform and a scale strategy to layer placement, defaulting to passthrough and
 * full-frame, and combines them into an EditSpec.
 */
package app.video.capture

import app.video.EditSpec
import app.video.FullFrameScale
import app.video.PassthroughTransform
import app.video.ScaleStrategy
import app.video.VideoTransform

class CaptureOptionsBuilder : ShapeLayoutBuilder() {
    private var compress: VideoTransform = PassthroughTransform
    private var scale: ScaleStrategy = FullFrameScale

    fun setStrategy(transform: VideoTransform) {
        this.compress = transform
    }

    fun setFormat(scale: ScaleStrategy) {
        this.scale = scale
    }

    /**
     * copyItems takes a snapshot, so later placements do not change a spec that was already built.
     */
    fun build(): EditSpec = EditSpec(copyItems(), compress, scale)
}
