package ui.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Icon button: a clickable box with an unbounded ripple that shows its content centered.
 *
 * @param onClick will be called when user clicks on the button
 * @param modifier the [Modifier] to be applied to this button
 * @param enabled controls the enabled state of the button. When `false`, this button will not
 * be clickable and LocalContentAlpha will be set to ContentAlpha.disabled.
 * @param interactionSource the [MutableInteractionSource] that will be used to dispatch interactions when
 * this button is being pressed.
 * @param content the content of the button
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // minimumTouchTargetSize may make the box larger than its content. propagateMinConstraints =
    // false stops that minimum from stretching the content, which stays centered. The unbounded
    // ripple can draw past the box.
    Box(
        modifier
            .minimumTouchTargetSize()
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false, radius = IconButtonSize),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        propagateMinConstraints = false,
        contentAlignment = Alignment.Center
    ) {
        // When disabled, ContentAlpha.disabled replaces whatever alpha the caller provided.
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
    }
}

/**
 * Only the ripple radius; it does not set the button's layout size.
 */
private val IconButtonSize = 24.dp
