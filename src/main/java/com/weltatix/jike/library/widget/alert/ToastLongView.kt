/*
 * Renders a full-width toast with a tinted icon, a message, an optional action button and a close
 * control. show reads every color and icon from the style's status and fills the views. It wires
 * the action and close taps to the caller's dismissAction. Last, it draws an outlined, rounded
 * background on the binding root and pads the view by 12dp.
 */
package com.weltatix.jike.library.widget.alert

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.toast.ToastAlertAction as ToastAction
import app.toast.ToastRenderer
import app.toast.ToastAlertStyle as ToastStyle
import app.ui.sheet.ToastLongBinding
import app.util.ViewBinder
import app.util.setTintedImageResource
import com.weltatix.jike.library.widget.R
import view.takeIfVisible
import view.updateAllPadding

class ToastLongView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), ToastRenderer {

    private val binding: ToastLongBinding = ViewBinder.inflate(ToastLongBinding::class.java, context, this, true)

    init {
        // Plain ViewGroup params make the toast match the parent's width, while its height wraps
        // the content.
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun show(content: String, style: ToastStyle, action: ToastAction?, dismissAction: () -> Unit) {
        val icon = style.status.icon
        val iconTint = style.status.tint
        val fillColor = style.status.background
        val strokeColor = style.status.divider
        val textColor = style.status.textColor
        binding.tvContent.text = content
        // textColor is passed through getColor here, and it also tints the close icon below, so
        // the text and the icon match.
        binding.tvContent.setTextColor(getColor(context, textColor))
        binding.ivIcon.setTintedImageResource(icon, iconTint)

        // action stays nullable inside this block because the null check lives in the other
        // lambda, which is why the safe calls below remain.
        binding.tvAction.takeIfVisible { action != null }
                ?.also {
                    it.text = action?.text
                    it.setOnClickListener {
                        // The caller's action runs first and dismissAction follows, so every tap
                        // on the button also closes the toast.
                        action?.action?.invoke()
                        dismissAction()
                    }
                }

        // The close icon and its tap layer show only for long-duration styles; the click listener
        // sits on layerClose, not on the icon.
        binding.ivClose.isVisible = style.isLongDuration()
        binding.ivClose.setTintedImageResource(R.drawable.ic_basic_close_t, textColor)

        binding.layerClose.isVisible = style.isLongDuration()
        binding.layerClose.setOnClickListener { dismissAction() }

        // The outline uses the status divider color with a 0.5f stroke width, and the fill uses
        // the status background with an 8f corner radius.
        val builder = ShapeBackgrounds.strokeBuilderWithColor(strokeColor)
                .withFillColor(fillColor)
                .withCornerRadius(8f)
                .withStrokeWidth(0.5f)
        builder.applyTo(binding.root)
        updateAllPadding(dipToPx(context, 12))
    }
}
