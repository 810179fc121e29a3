/*
 * Declares a stable contract that gives text field colors as Compose state, picked by focus and
 * enabled flag.
 */
package ui.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
interface TextFieldColors {
    @Composable
    fun focusedColor(enabled: Boolean): State<Color>
    @Composable
    fun unfocusedColor(enabled: Boolean): State<Color>
}
