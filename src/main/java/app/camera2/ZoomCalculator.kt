/*
 * Converts zoom linearly between a 0..1 scale and minZoom..maxZoom; for example, with 0..30, 0.5
 * becomes 15.
 */
package app.camera2

class ZoomCalculator(private val minZoom: Float, private val maxZoom: Float) {

    fun fromNormalized(normalized: Float): Float {
        return minZoom + (normalized * (maxZoom - minZoom))
    }

    fun toNormalized(absolute: Float): Float {
        return (absolute - minZoom) / (maxZoom - minZoom)
    }
}
