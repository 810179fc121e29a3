package app.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {
    @JvmStatic
    fun getTintedDrawable(context: Context, resId: Int, color: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        // Throws if the resource is missing or tinting returns null.
        return tintDrawable(drawable, color)!!
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        // Mutating first keeps the tint off the constant state shared by other drawables from the
        // same resource.
        val mutate = drawable?.mutate()
        if (mutate != null) {
            if (mutate is LayerDrawable) {
                // Only the layer with the progress id is tinted. If there is none, nothing
                // changes.
                val progressDrawable = mutate.findDrawableByLayerId(android.R.id.progress)
                progressDrawable?.let {
                    DrawableCompat.setTint(it, color)
                    DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_OVER)
                }
            } else {
                // The wrap lets the tint apply on older API levels. SRC_ATOP keeps the drawable's
                // own alpha shape.
                val wrapped = DrawableCompat.wrap(mutate)
                DrawableCompat.setTint(wrapped, color)
                DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_ATOP)
                return wrapped
            }
        }
        return mutate
    }

    /**
     * tint the indeterminate drawable of a progress bar
     */
    @JvmStatic
    fun tintProgressBar(v: View, color: Int) {
        when (v) {
            is ProgressBar -> {
                // A new drawable from the constant state is tinted, so other bars sharing it are
                // unaffected. Views that are not a ProgressBar are ignored.
                v.indeterminateDrawable?.constantState?.newDrawable()?.let {
                    v.indeterminateDrawable = tintDrawable(it, color)
                }
            }
        }
    }
}
