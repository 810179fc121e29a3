/*
 * Holds icon button padding; buttonPadding puts horizontalPadding on start and end and zero on top
 * and bottom.
 */
package ui.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

internal object IconButtonDefaults {
    val paddingSmall = 4.dp

    private val paddingLarge = 8.dp

    /**
     * Horizontal-only padding.
     */
    val buttonPadding = PaddingValues(
        start = horizontalPadding,
        top = 0.dp,
        end = horizontalPadding,
        bottom = 0.dp
    )
}
