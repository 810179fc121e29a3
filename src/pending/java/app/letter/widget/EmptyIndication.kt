package app.letter.widget

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Indication that never draws press or hover feedback, for clickables that must show no ripple or
 * highlight.
 */
public object EmptyIndication : Indication {
  @Composable
  public override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
    // One stateless instance serves every interaction source, so nothing is kept per caller.
    val instance: IndicationInstance = EmptyIndication.EmptyIndicationInstance
    return instance
  }

  // Draws only the content, with no press or hover feedback.
  private object EmptyIndicationInstance : IndicationInstance {
    public override fun ContentDrawScope.drawIndication() {
      drawContent()
    }
  }
}
