/*
 * Sets a crop aspect ratio of ratio wide to 1 high.
 */
package app.crop

import com.yalantis.ucrop.UCrop

fun UCrop.Options.applyAspectRatio(ratio: Float) {
    withAspectRatio(ratio, 1f)
}
