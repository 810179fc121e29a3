/*
 * An ImageSpan with its own type, so these spans can be found by class.
 */
package app.createpost

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class DrawableImageSpan(drawable: Drawable) : ImageSpan(drawable)
