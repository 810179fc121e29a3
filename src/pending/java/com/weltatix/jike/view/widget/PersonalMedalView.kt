/*
 * Vertical, horizontally centred column with a 40dp icon above an optional grey text label, all
 * padded by 5dp; callers fill it through loadImage and setText after construction.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.ktx.common.ColorUtils
import com.weltatix.jike.ktx.common.ViewUtils

class PersonalMedalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GradualLinearLayout(context, attrs, defStyleAttr) {

    private lateinit var ivIcon: DaImageView
    private lateinit var tvText: DaTextView

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // One 5dp value is used for all four sides and, below, for the gap above the label.
        val padding = DisplayUtils.dpToPx(5f)
        setPadding(padding, padding, padding, padding)
        ivIcon = DaImageView(context)
        addView(ivIcon, DisplayUtils.dpToPx(40f), DisplayUtils.dpToPx(40f))

        tvText = DaTextView(context)
        // COMPLEX_UNIT_PX makes the dimension count as raw pixels, so no further scaling is
        // applied.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_14))
        tvText.setTextColor(ColorUtils.getColor(context, R.color.jike_text_medium_gray))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = DisplayUtils.dpToPx(5f)
        addView(tvText, params)
    }

    fun loadImage(url: String) {
        // The url goes straight to ImageLoader, which loads it into the icon view.
        ImageLoader.with(context).load(url).into(ivIcon)
    }

    fun setText(s: String?) {
        tvText.text = s
        // The label's visibility follows whether s holds any text, decided by ViewUtils.visibleIf
        // with the non-empty check.
        ViewUtils.visibleIf(tvText) { !s.isNullOrEmpty() }
    }

}
