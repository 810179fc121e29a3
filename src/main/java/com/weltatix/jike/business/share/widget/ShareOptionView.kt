package com.weltatix.jike.business.share.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.weltatix.jike.business.share.R
import animation.ScaleAnimation
import animation.DecorationUtils
import androidx.core.view.updatePadding
import app.theme.dipToPx
import app.theme.getColor
import app.util.setTintedImageResource
import view.updateAllPadding

class ShareOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val iconView = AppCompatImageView(context)
    private val titleView = AppCompatTextView(context)

    init {
        titleView.apply {
            textSize = 12f
            isSingleLine = true
            gravity = Gravity.CENTER
        }

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = LinearLayout.VERTICAL
        // The icon is added before the title, so in the vertical layout the title sits below it.
        addView(iconView, dipToPx(context, 48), dipToPx(context, 48))
        addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        DecorationUtils.setPressAnimation(this, ScaleAnimation())
    }

    fun bind(title: String, icon: Int, primary: Boolean, dark: Boolean) {
        val style = if (primary) ButtonStyle.Primary else ButtonStyle.Secondary
        val theme = if (dark) Theme.Dark else Theme.DayNight
        // Primary icons keep their own colors, while secondary ones are tinted with the theme's
        // tint color.
        if (style.tinted) {
            iconView.setTintedImageResource(icon, theme.tintColorRes)
        } else {
            iconView.setTintedImageResource(icon, null)
        }

        if (style.filled) {
            // Secondary icons get an oval background in the theme's background color, giving a
            // round badge behind the glyph.
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(getColor(context, theme.backgroundColorRes))
            }
            iconView.background = bg
        } else {
            iconView.background = null
        }
        // This padding shrinks the glyph inside the fixed 48dp box: the secondary style leaves
        // 28dp for the image, while the primary style fills the box.
        iconView.updateAllPadding(dipToPx(context, style.iconSize))

        titleView.text = title
        titleView.setTextColor(getColor(context, theme.textColorRes))
        titleView.updatePadding(top = dipToPx(context, style.textPadding))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is forced to exactly 64dp whatever the parent offers, so options in a row line up
        // evenly; height is measured normally.
        super.onMeasure(MeasureSpec.makeMeasureSpec(dipToPx(context, 64), MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    /**
     * Values are in dp: iconSize is the icon padding on every side and textPadding is the gap
     * above the title.
     */
    private enum class ButtonStyle(val tinted: Boolean, val filled: Boolean, val iconSize: Int, val textPadding: Int) {
        Primary(false, false, 0, 0),
        Secondary(true, true, 10, 6)
    }

    private enum class Theme(val textColorRes: Int, val tintColorRes: Int, val backgroundColorRes: Int) {
        DayNight(R.color.tint_primary, R.color.tint_secondary, R.color.bg_surface_body_1),
        Dark(R.color.solid_gray_1, R.color.solid_gray_2, R.color.solid_gray_4)
    }

}
