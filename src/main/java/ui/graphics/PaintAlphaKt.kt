/*
 * Sets a Paint's alpha from a fraction; 0.5 gives 127 after truncation.
 */
package ui.graphics

import android.graphics.Paint

fun Paint.setAlphaFraction(alphaFraction: Float) {
    alpha = (alphaFraction * 255).toInt()
}
