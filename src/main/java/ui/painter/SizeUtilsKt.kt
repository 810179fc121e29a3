/*
 * Small helpers between Compose layout and Coil image loading. They clamp values into constraint
 * ranges, share one zero-size Constraints, turn any model into an ImageRequest, round a Size to
 * IntSize, and map ContentScale to Coil's Scale.
 */
package ui.painter

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * Clamps f rather than interpolating. With minWidth 0 and maxWidth 100, 150f gives 100f and -5f
 * gives 0f.
 */
fun Constraints.lerpWidthRange(f: Float): Float =
    f.coerceIn(minWidth.toFloat(), maxWidth.toFloat());

fun Constraints.lerpHeightRange(f: Float): Float =
    f.coerceIn(minHeight.toFloat(), maxHeight.toFloat());

/**
 * A single fixed zero-by-zero instance is shared by every caller of zeroSize.
 */
private val ZeroSize = Constraints.fixed(0, 0);

fun zeroSize(): Constraints {
    return ZeroSize;
}

@Composable
fun Any?.toImageRequest(): ImageRequest {
    // An existing request is returned as-is so its settings are kept and nothing is rebuilt.
    if (this is ImageRequest) {
        return this;
    }

    return ImageRequest.Builder(LocalContext.current)
        .data(this)
        .build()
}

/**
 * Each side is rounded, with ties going up. For example, 10.5 by 3.4 gives 11 by 3.
 */
fun Size.toDpSize(): IntSize = IntSize(width.roundToInt(), height.roundToInt());

fun ContentScale.toContentScale(): Scale {
    // Only Fit and Inside map to FIT, and every other scale, such as Crop or FillBounds, maps to
    // FILL.
    if (this == ContentScale.Fit || this == ContentScale.Inside) {
        return Scale.FIT;
    }
    return Scale.FILL;
}
