package background

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

/** Builds a view's solid background (a colour, or a colour resource read from the view's context) with rounded corners. */
class ViewBackgroundBuilder private constructor(private val fillColor: Int?, private val fillColorRes: Int?) {
    private var radius = 0f

    fun radius(radius: Float) = apply { this.radius = radius }

    fun build() = this

    fun into(view: View) {
        view.background = GradientDrawable().apply {
            setColor(fillColor ?: ContextCompat.getColor(view.context, fillColorRes!!))
            cornerRadius = radius
        }
    }

    companion object {
        fun color(color: Int) = ViewBackgroundBuilder(color, null)

        fun colorRes(colorRes: Int) = ViewBackgroundBuilder(null, colorRes)

        /** Tints an image view's drawable with a colour resource. */
        fun tintDrawable(view: ImageView, colorRes: Int) {
            view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
        }

        /** Tints another view's background drawable with a colour resource. */
        fun tintDrawable(view: View, colorRes: Int) {
            view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
        }
    }
}
