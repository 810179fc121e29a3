/*
 * Does size arithmetic for frames: aspect ratio, swapping dimensions for rotation, bounded
 * downscaling, and crop rectangles given as fractions of a target size.
 */
package garsario

import android.graphics.RectF
import android.util.Size
import kotlin.math.min

val Size.aspectRatio: Float
    get() = width * 1.0f / height

fun Size.rotateSize(rotateDegree: Int): Size {
    return if (rotateDegree % 180 == 0) {
        Size(width, height)
    } else {
        Size(height, width)
    }
}

// 限定宽高范围，然后等比缩放，最小边有可能比限定宽高小
fun Size.scaleSize(minWidth: Int, maxWidth: Int): Size {
    // The smaller factor wins and is capped at 1, so sizes never grow; 1920x1080 with 720 and 1280
    // gives 0.667 and 1280x720, while 4000x1000 gives 0.32 and 1280x320.
    val scale = min(maxWidth * 1f / maxOf(width, height), minWidth * 1f / minOf(width, height)).coerceAtMost(1f)
    return Size((width * scale).toInt(), (height * scale).toInt())
}

// 计算裁切区域，包含完全区域
fun Size.fitInside(other: Size): RectF {
    // The relatively wider side picks the axis: a receiver wider than the target is matched on
    // width.
    return if (aspectRatio > other.aspectRatio) {
        fitWidth(other)
    } else {
        fitHeight(other)
    }
}

// 计算裁切区域，包含宽完全区域
fun Size.fitWidth(other: Size): RectF {
    val scale = 1f * width / other.width
    // Example: 1920x1080 into 1080x1080 gives scale 1.778, scaled height 607.5 and offset -0.219,
    // so the rect is (0, 0.219, 1, 0.781).
    val fitHeightScale = (height / scale - other.height) / 2f / other.height
    return RectF(0f, -fitHeightScale, 1f, 1 + fitHeightScale)
}

// 计算裁切区域，包含高完全区域
fun Size.fitHeight(other: Size): RectF {
    val scale = 1f * height / other.height
    val fitWidthScale = (width / scale - other.width) / 2f / other.width
    return RectF(-fitWidthScale, 0f, 1 + fitWidthScale, 1f)
}
