/*
 * Draws content in a Box whose background fades from a highlight color back to the base color when
 * the letter matches the state's letterId. The state is created once per composition by
 * rememberLetterHighlightState.
 */
package app.letter.reply

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.Letter

@Composable
fun LetterHighlight(
    modifier: Modifier = Modifier,
    letter: Letter,
    state: LetterHighlightState,
    content: @Composable () -> Unit,
) {
    // Once animate() completes, isHighlighted turns true, so the next recomposition takes the
    // plain branch and this state never highlights again.
    if (letter.id == state.letterId && !state.isHighlighted) {
        // Launch the animation when the composable enters the composition
        LaunchedEffect(Unit) {
            state.animate()
        }

        Box(
            modifier = modifier
                .background(state.color)
        ) {
            content()
        }
    } else {
        Box(modifier = modifier) {
            content()
        }
    }
}

@Composable
internal fun rememberLetterHighlightState(letterId: String): LetterHighlightState {
    val color = colorResource(R.color.selected_body_1)
    val baseColor = colorResource(R.color.bg_body_1)
    // remember has no keys, so the state from the first composition is kept even if letterId or
    // the resolved colors change later.
    return remember {
        LetterHighlightState(letterId, color, baseColor)
    }
}
