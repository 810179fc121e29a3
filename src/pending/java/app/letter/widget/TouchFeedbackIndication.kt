package app.letter.widget

import androidx.annotation.ColorRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * 点击时的回馈
 */
class TouchFeedbackIndication(@ColorRes private val pressedColor: Int, @ColorRes private val defaultColor: Int) : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        // Colours are resolved on every recomposition, so resource changes reach the animation
        // target.
        val pressed = colorResource(pressedColor)
        val default = colorResource(defaultColor)
        val isPressed by interactionSource.collectIsPressedAsState()
        val color = animateColorAsState(if (isPressed) pressed else default)
        // One instance per interactionSource; it reads the animated State at draw time, so colour
        // changes need no new instance.
        return remember(interactionSource) {
            PressedIndication(color)
        }
    }

    class PressedIndication(private val pressedColor: State<Color>) : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            // The colour is filled first and content drawn over it, so it acts as a background.
            drawRect(pressedColor.value)
            drawContent()
        }
    }
}
