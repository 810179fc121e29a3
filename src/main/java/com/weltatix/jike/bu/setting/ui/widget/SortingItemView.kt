/*
 * A selectable card showing an icon and two lines of text, read once from XML attributes in init.
 * updateContent copies the stored title, desc and icon into the inflated views and sets a click
 * handler that calls setChecked(true). setChecked stores the state, and applyCheckedStyle then
 * recolors both texts and swaps the frame and root backgrounds between an accent look and a
 * neutral look.
 */
package com.weltatix.jike.bu.setting.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.shape.ShapeBackgrounds
import app.theme.themeColor
import io.belvinor.android.sdk.ktx.res.useAttrs
import com.weltatix.jike.R
import ui.binding.InfoBlockBinding
import ui.graphics.withAlphaFraction

class SortingItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = InfoBlockBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Theme default for the accent; it is also the fallback when the accentColor attribute is
     * absent.
     */
    private var accentColor: Int = context.themeColor(R.color.appPrimaryColor)
    private var iconRes: Int = R.drawable.ic_arrow_right_16
    /**
     * Set from attributes in init; a missing attribute becomes an empty string.
     */
    private lateinit var title: String
    private lateinit var desc: String
    private var checked: Boolean = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        useAttrs(attrs, R.styleable.SortingItemView) {
            title = getString(R.styleable.SortingItemView_titleText) ?: ""
            desc = getString(R.styleable.SortingItemView_descText) ?: ""
            iconRes = getResourceId(R.styleable.SortingItemView_iconSrc, R.drawable.ic_arrow_right_16)
            accentColor = getColor(R.styleable.SortingItemView_accentColor, accentColor)
        }
        // Only text, icon and click handling are set here; colors and backgrounds stay as inflated
        // until setChecked is called.
        updateContent()
    }

    private fun applyCheckedStyle() {
        binding.subtitleText.setTextColor(if (checked) accentColor else context.themeColor(R.color.footnoteTextColor))
        binding.titleText.setTextColor(if (checked) accentColor else context.themeColor(R.color.secondaryTextColor))
        // The inner frame gets the accent fill when checked, otherwise the sheet body color.
        val backgroundColor = if (checked) accentColor else context.themeColor(R.color.sheet_body_bg)
        ShapeBackgrounds.fillBuilderWithAttr(backgroundColor).withMaxShadowRadius().applyTo(binding.frameLayout)
        if (checked) {
            // Checked root: an accent outline with 8f corners, filled with the accent at 5% alpha.
            ShapeBackgrounds.strokeBuilderWithAttr(accentColor).withFillColorAttr(accentColor.withAlphaFraction(0.05f)).withCornerRadius(8f).applyTo(binding.root)
        } else {
            // Unchecked root: a white fill with an 8f shadow.
            ShapeBackgrounds.fillBuilderWithColor(R.color.white).withShadowRadius(8f).applyTo(binding.root)
        }
    }

    fun updateContent() {
        binding.subtitleText.text = title
        binding.titleText.text = desc
        binding.imageView.setImageResource(iconRes)
        // A tap only ever checks the item; unchecking has to come from a caller through
        // setChecked(false).
        binding.root.setOnClickListener {
            setChecked(true)
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        applyCheckedStyle()
    }
}
