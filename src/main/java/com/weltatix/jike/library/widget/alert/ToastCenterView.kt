/*
 * Renders a toast as a centered box. The view inflates its layout into itself at construction and
 * asks a FrameLayout parent to center it. On show, it writes the message and paints a filled
 * background with an 8f shadow radius onto the binding root. The fill uses the status background
 * color, and the view then pads itself by 12dp on every side.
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
import app.ui.sheet.ToastCenterBinding
import app.util.ViewBinder
import view.updateAllPadding

/**
 * 吐司中间视图类
 */
class ToastCenterView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), ToastRenderer {

    private val binding: ToastCenterBinding = ViewBinder.inflate(ToastCenterBinding::class.java, context, this, true)

    init {
        // FrameLayout params let a FrameLayout host honor the CENTER gravity, and wrap content on
        // both axes sizes the box to the message.
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
    }

    /**
     * 设置吐司提示内容，对内容、背景进行初始化
     */
    override fun show(content: String, style: ToastStyle, action: ToastAction?, dismissAction: () -> Unit) {
        binding.tvContent.text = content
        val builder = ShapeBackgrounds.fillBuilderWithColor(style.status.background)
                .withShadowRadius(8f)
        builder.applyTo(binding.root)
        // The padding goes on this view, while the background went on the binding root; dipToPx
        // turns 12dp into pixels for the current density.
        updateAllPadding(dipToPx(context, 12))
    }
}
