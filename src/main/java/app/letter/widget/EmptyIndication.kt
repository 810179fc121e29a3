package app.letter.widget

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode

/**
 * Indication that never draws press or hover feedback, for clickables that must show no ripple or
 * highlight.
 */
public object EmptyIndication : IndicationNodeFactory {
  // One stateless node kind serves every interaction source, so nothing is kept per caller.
  public override fun create(interactionSource: InteractionSource): DelegatableNode = EmptyIndicationInstance()

  public override fun hashCode(): Int = -1

  public override fun equals(other: Any?): Boolean = other === this

  // Draws only the content, with no press or hover feedback.
  private class EmptyIndicationInstance : Modifier.Node(), DrawModifierNode {
    public override fun ContentDrawScope.draw() {
      drawContent()
    }
  }
}
