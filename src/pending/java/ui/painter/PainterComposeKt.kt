/*
 * Composable image entry point. It gets a resolver from the current PainterLocals and forwards
 * every parameter, along with that resolver, to PainterImageContent. The defaults are centered
 * alignment, Fit scaling, default alpha and filter quality, no color filter, and the
 * PainterDefaults state transform.
 */
package ui.painter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import ui.painter.ModelPainter.PainterDefaults
import ui.painter.ModelPainter.PainterState

@Composable
fun PainterImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (PainterState) -> PainterState = PainterDefaults.transform(),
    onState: ((PainterState) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
) {
    val resolver = PainterLocals.current().rememberResolver()
    // Arguments are passed by position, so this order must stay in step with PainterImageContent's
    // parameter list.
    PainterImageContent(
        model,
        contentDescription,
        resolver,
        modifier,
        transform,
        onState,
        alignment,
        contentScale,
        alpha,
        colorFilter,
        filterQuality
    )
}
