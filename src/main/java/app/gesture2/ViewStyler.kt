/*
 * Gives a root view and a title view the same shadowed, corner-masked fill in one color, which
 * callers may override.
 */
package app.gesture2

import android.view.View
import app.shape.ShapeBackgrounds

object ViewStyler {
    fun applyStyle(layRoot: View, layTitle: View, color: Int = 2131099683) {
        // Root background.
        ShapeBackgrounds.fillBuilderWithColor(color)
            .withShadowRadius(8f)
            .withCornerMask(3)
            .applyTo(layRoot)

        // Title background.
        ShapeBackgrounds.fillBuilderWithColor(color)
            .withShadowRadius(8f)
            .withCornerMask(3)
            .applyTo(layTitle)
    }
}
