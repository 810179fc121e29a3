/*
 * Renders a compact toast with a tinted icon and a message, centered horizontally when the parent
 * is a FrameLayout. show takes the icon, tint, fill and outline colors from the style's status. It
 * applies an outlined background with the largest corner radius to the binding root. It then pads
 * the view 24dp horizontally and 13dp vertically.
 */
package com.weltatix.jike.library.widget.alert

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.toast.ToastAlertAction as ToastAction
import app.toast.ToastRenderer
import app.toast.ToastAlertStyle as ToastStyle
import app.ui.sheet.ToastShortBinding
import app.util.ViewBinder
import app.util.setTintedImageResource

class ToastShortView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), ToastRenderer {

    private val binding: ToastShortBinding = ViewBinder.inflate(ToastShortBinding::class.java, context, this, true)

    init {
        // Only horizontal gravity is set, so a FrameLayout parent keeps its default top placement
        // on the vertical axis.
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    override fun show(content: String, style: ToastStyle, action: ToastAction?, dismissAction: () -> Unit) {
        binding.ivIcon.setTintedImageResource(style.status.icon, style.status.tint)
        binding.tvContent.text = content
        val fillColor = style.status.background
        val builder = ShapeBackgrounds.strokeBuilderWithColor(style.status.divider)
                .withFillColor(fillColor)
                .withMaxCornerRadius()
        builder.applyTo(binding.root)
        // setPadding is used instead of updateAllPadding because the horizontal and vertical
        // insets differ; dipToPx converts both values for the current density.
        val paddingH = dipToPx(context, 24)
        val paddingV = dipToPx(context, 13)
        setPadding(paddingH, paddingV, paddingH, paddingV)
    }
}
