/*
 * Shows a small popup with two text options that lets the user pick between public and private. A
 * tap on either option goes through setPrivacy, which stores the choice and reports it through
 * onVisibilityChanged. It then moves the check icon to the chosen option and closes the popup. The
 * content is measured once in init, because showAbove needs its height before the popup has been
 * laid out.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.weltatix.jike.R
import ui.binding.TwoTextBinding2
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getDrawableOrThrow
import view.setDrawableRight
import view.setDrawableRight

class PrivacyPopup constructor(
    private val context: Context,
    private val onVisibilityChanged: (isPublic: Boolean) -> Unit) : PopupWindow() {

    private val binding: TwoTextBinding2 = TwoTextBinding2.inflate(LayoutInflater.from(context))
    private var isPublic: Boolean = true

    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root

        ShapeBackgrounds.fillBuilderWithColor(R.color.app_window_background)
            .applyTo(contentView)

        binding.textTwo.setDrawableRight(R.drawable.ic_check_s, context.dipToPx(16), context.dipToPx(10))

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The content is measured with no size limit so that measuredHeight is ready when
        // showAbove places the popup, before it is ever shown.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(measureSpec, measureSpec)

        binding.textOne.setOnClickListener {
            setPrivacy(true)
        }
        binding.textTwo.setOnClickListener {
            setPrivacy(false)
        }

        animationStyle = R.style.animPopupStyle
    }

    /**
     * The callback fires on every call, even if the value has not changed, and dismiss runs
     * whether or not the popup is showing.
     */
    fun setPrivacy(isPublic: Boolean) {
        this.isPublic = isPublic
        onVisibilityChanged(isPublic)
        binding.textOne.setDrawableRight(if (isPublic) context.getDrawableOrThrow(R.drawable.ic_check_s) else null,
            context.dipToPx(16), context.dipToPx(10))
        binding.textTwo.setDrawableRight(if (!isPublic) context.getDrawableOrThrow(R.drawable.ic_check_s) else null,
            context.dipToPx(16), context.dipToPx(10))
        dismiss()
    }

    /**
     * The popup is placed so that its bottom edge sits 20dp above the anchor's top edge on screen.
     */
    fun showAbove(anchor: View) {
        isFocusable = true

        // anchor 在屏幕上的位置
        val offsetViewLocation = IntArray(2)
        anchor.getLocationOnScreen(offsetViewLocation)

        val dropDownGap = anchor.context.dipToPx(20)
        val popUpGap = anchor.context.dipToPx(20)

        // 最终 PopUpWindow 左上角坐标
        val finalX = dropDownGap
        // For example, at 3x density with the anchor top at y=1000 and content 200px tall: 1000 -
        // 60 - 200 = 740.
        val finalY = offsetViewLocation[1] - popUpGap - contentView.measuredHeight
        showAtLocation(anchor, Gravity.START or Gravity.TOP, finalX, finalY)
    }
}
