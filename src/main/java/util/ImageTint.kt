package util

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Shows the drawable tinted with the colour; without a colour it is shown as it is.
 */
fun ImageView.setTintedImageResource(@DrawableRes drawableRes: Int, @ColorRes tintRes: Int?) {
    val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate()
    if (drawable != null && tintRes != null) {
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, tintRes))
        setImageDrawable(wrapped)
    } else {
        setImageDrawable(drawable)
    }
}

@JvmName("setTintedImageResourceOf")
fun setTintedImageResource(view: ImageView, @DrawableRes drawableRes: Int, @ColorRes tintRes: Int?) =
    view.setTintedImageResource(drawableRes, tintRes)
