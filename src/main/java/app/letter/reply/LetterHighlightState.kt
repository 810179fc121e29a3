/*
 * Holds a one-shot color animation for one letter: color starts at the base color, and
 * isHighlighted flips to true after the fade ends.
 */
package app.letter.reply

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class LetterHighlightState internal constructor(
    val letterId: String,
    private val highlightColor: Color,
    private val baseColor: Color,
) {
    private val colorAnimatable = Animatable(baseColor)

    var isHighlighted by mutableStateOf(false)
        private set

    internal suspend fun animate() {
        // Jumping with no transition makes the fade always start from the full highlight color.
        colorAnimatable.snapTo(highlightColor)
        // Hold the highlight for a while, then fade back to the base color
        colorAnimatable.animateTo(
            baseColor,
            animationSpec = tween(delayMillis = 1500)
        )
        // This runs only if animateTo returns normally; if the effect is cancelled mid-fade, the
        // flag stays false.
        isHighlighted = true
    }

    val color by colorAnimatable.asState()
}
