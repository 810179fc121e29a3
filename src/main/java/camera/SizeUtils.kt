/*
 * Size helpers for the camera size pickers: area comparison and the ratio of width to height.
 */
package camera

import android.util.Size

fun Size.compareArea(other: Size) = (width * height).compareTo(other.width * other.height)

fun Size.aspectRatio() = width.toDouble() / height
