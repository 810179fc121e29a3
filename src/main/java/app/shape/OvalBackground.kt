/*
 * Replaces a view's solid-colour background with an oval of the same colour. Any other background
 * type, or no background, is left as it is.
 */
package app.shape

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 将ColorDrawable背景转化为椭圆形的GradientDrawable
 */
fun applyOvalBackground(view: View) {
    applyOvalBackgroundInternal(view)
}

private fun applyOvalBackgroundInternal(view: View) {
    val background = view.background
    if (background is ColorDrawable) {
        // 只支持ColorDrawable
        val color = background.color
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.OVAL
        gradientDrawable.setColor(color)
        view.background = gradientDrawable
    }
}
