/*
 * Draws a press-feedback background behind content. The factory creates one node for each
 * interaction source. That node keeps a count of unreleased presses and animates a fill colour
 * between two colour resources. The colours are resolved from the attached node's context in
 * onAttach. draw then paints the current animated colour as a full rectangle underneath the
 * content. equals and hashCode compare only the two resource ids, so two instances built from the
 * same colours count as the same indication.
 */
package app.letter.widget

import androidx.annotation.ColorRes
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

/**
 * 点击时的回馈
 */
class TouchFeedbackIndication(@ColorRes private val pressedColor: Int, @ColorRes private val defaultColor: Int) : IndicationNodeFactory {
    // One node per interactionSource; it animates between the two colours as presses come and go.
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressedIndication(interactionSource, pressedColor, defaultColor)

    /**
     * Equal only when both resource ids match, which keeps it consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        other is TouchFeedbackIndication && other.pressedColor == pressedColor && other.defaultColor == defaultColor

    /**
     * Combines both ids so that swapping the colours gives a different hash; for example, ids 2
     * and 5 give 67, while 5 and 2 give 157.
     */
    override fun hashCode(): Int = 31 * pressedColor + defaultColor

    class PressedIndication(
        private val interactionSource: InteractionSource,
        @ColorRes private val pressedColor: Int,
        @ColorRes private val defaultColor: Int,
    ) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
        /**
         * Stays null until onAttach creates the animatable, and draw skips the background while it
         * is null.
         */
        private var color: androidx.compose.animation.core.Animatable<Color, AnimationVector4D>? = null

        override fun onAttach() {
            // Colours are resolved from resources when the node is attached.
            val context = currentValueOf(LocalContext)
            val pressed = Color(ContextCompat.getColor(context, pressedColor))
            val default = Color(ContextCompat.getColor(context, defaultColor))
            val animatable = Animatable(default).also { color = it }
            coroutineScope.launch {
                // Tracks every unreleased press so that overlapping touches keep the pressed
                // colour. For example, after two presses and one release the list still holds one
                // entry, so the target stays pressed until the last press is released or
                // cancelled.
                val presses = mutableListOf<PressInteraction.Press>()
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> presses.add(interaction)
                        is PressInteraction.Release -> presses.remove(interaction.press)
                        is PressInteraction.Cancel -> presses.remove(interaction.press)
                    }
                    // Runs for every interaction, including ones not matched above, and retargets
                    // from the current list. A new animateTo on the same Animatable cancels the
                    // one in progress, so the latest state wins.
                    launch { animatable.animateTo(if (presses.isNotEmpty()) pressed else default) }
                }
            }
        }

        override fun ContentDrawScope.draw() {
            // With no size given, drawRect fills the whole drawing area before the content is
            // drawn over it.
            color?.let { drawRect(it.value) }
            drawContent()
        }
    }
}
