package ui.material

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Applied only when the painter reports no usable intrinsic size.
 */
private val DefaultIconModifier = Modifier.size(24.dp)

/**
 * A component which displays graphical icons.
 *
 * @param painter [Painter] to draw inside this Icon.
 * @param contentDescription text used by accessibility services to describe what this icon
 *                           represents.
 * @param modifier optional [Modifier] for this icon.
 * @param tint tint to be applied to [painter]. If [Color.Unspecified] is passed, then no tint is applied.
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // Color.Unspecified means no filter at all, not a transparent tint.
    val colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
    // Without a description no semantics are added, so the icon stays decorative to accessibility.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    Box(
        modifier.toolingGraphicsLayer()
            .applyPainterModifier(painter)
            .paint(
                painter,
                colorFilter = colorFilter,
                contentScale = ContentScale.Fit
            )
            .then(semantics)
    )
}

/**
 * Added after the caller's modifier, so a size the caller sets constrains first and this default
 * cannot enlarge it.
 */
private fun Modifier.applyPainterModifier(
    painter: Painter
): Modifier = this.then(
    if (painter.intrinsicSize == Size.Unspecified ||
        painter.intrinsicSize.isUnspecifiedSize
    ) {
        DefaultIconModifier
    } else {
        Modifier
    }
)

/**
 * True only when both dimensions are infinite; one infinite side still counts as specified.
 */
private val Size.isUnspecifiedSize: Boolean
    get() = width.isInfinite() && height
        .isInfinite()
