/*
 * Makes content clickable without a ripple and dims it while pressed. Inside composed, one
 * remembered interaction source feeds both the click handling and the press-state read. The
 * pressed flag drives an animated alpha, which is applied after clickable.
 */
package app.letter.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha

// Clickable without indication that fades to targetAlpha while pressed.
public fun Modifier.alphaFeedback(targetAlpha: Float, onClick: () -> Unit): Modifier {
  // composed lets each element keep its own remembered state, and inspectorInfo exposes both
  // arguments to tooling.
  return composed(
    inspectorInfo = {
      name = "alphaFeedback"
      properties["targetAlpha"] = targetAlpha
      properties["onClick"] = onClick
    }
  ) {
    // Sharing this source is what lets clickable's presses reach collectIsPressedAsState.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    // With targetAlpha 0.5, alpha animates from 1.0 to 0.5 on press and back to 1.0 on release.
    val alpha: Float by animateFloatAsState(if (isPressed) targetAlpha else 1.0f)
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick).alpha(alpha)
  }
}
