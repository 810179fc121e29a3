/*
 * Tunable values for painting the mask. The stroke fields are fractions from 0 to 1, visibleColor
 * fills the mask background and invisibleColor is the colour strokes paint over it.
 */
package xmas

import android.graphics.Color

data class PaintConfig(
    val imageBlurSize: Int,

    // 0 -> 1
    val strokeWidth: Float,

    // 0 -> 1
    val strokeWidthRandomPercent: Float,

    // 0 -> 1
    val strokeWidthBlurPercent: Float,

    val visibleColor: Int,

    val invisibleColor: Int,
) {
    companion object {
        val DEFAULT = PaintConfig(
            imageBlurSize = 80,

            strokeWidth = 0.05f,

            // 0 -> 1
            strokeWidthRandomPercent = 0f,

            strokeWidthBlurPercent = 0.3f,

            visibleColor = Color.BLACK,

            invisibleColor = Color.WHITE
        )
    }
}
