/*
 * Shows one labelled row from a StatsRowBinding: a title, a description that an image can replace,
 * an optional hint and tip, and a divider line. The init block reads the XML attributes once
 * through initAttrs. That method feeds the values through the same title, description and hint
 * setters that callers use, so the setters' rules also apply to values from XML. The description
 * and pic setters share one slot: a non-empty description hides the image, and a loaded pic makes
 * the description invisible.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.image2.ImageLoader
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import ui.binding.StatsRowBinding
import android.util.TypedValue
import view.takeIfVisible
import view.visibleOrGone

class PersonalInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GradualLinearLayout(context, attrs, defStyleAttr) {
    /**
     * This property is declared before the init block, so the binding is inflated and attached
     * before initAttrs runs, and the setters called from there can reach the child views through
     * the accessors at the bottom.
     */
    private val binding = ViewBinder.inflate(StatsRowBinding::class.java, context, this, true)

    /**
     * The getter reads the on-screen text, so the backing field is never returned. The setter
     * ignores null or empty input and keeps the previous title.
     */
    private var title: String? = null
        get() = tvTitle.text.toString()
        set(value) {
            value?.takeIf { it.isNotEmpty() }?.let {
                tvTitle.text = it
                field = it
            }
        }


    private var descriptionSize = 0

    private var defaultDescription: String? = null

    /**
     * Null or empty input shows defaultDescription instead, and leaves the visibility of the text
     * and the image as it was.
     */
    var description: String? = null
        get() = tvDescription.text.toString()
        set(value) {
            if (!value.isNullOrEmpty()) {
                tvDescription.text = value
                tvDescription.visibility = View.VISIBLE
                ivPic.visibility = View.GONE
                field = value
            } else {
                tvDescription.text = defaultDescription
            }
        }

    /**
     * Null or empty input hides the hint view but keeps its previous text and field value.
     */
    var hint: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                tvHint.text = value
                field = value
            }
            tvHint.visibleOrGone { !value.isNullOrEmpty() }
        }

    var defaultHint: String? = null
        private set

    /**
     * The image is loaded only when value is non-empty and takeIfVisible hands back the view.
     * INVISIBLE keeps the description's space, so the row height stays the same. In every other
     * case the description is shown again.
     */
    var pic: String? = null
        set(value) {
            ivPic.takeIfVisible { !value.isNullOrEmpty() }?.let {
                ImageLoader.factory.forView(it).load(value).into(it)
                tvDescription.visibility = View.INVISIBLE
                field = value
            } ?: run { tvDescription.visibility = View.VISIBLE }
        }

    private var titleSize = 0


    private var tip: String? = null
    private var dividerVisible = true


    init {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // This is skipped in the layout editor preview, so the preview shows the inflated row
        // without the white background or the styled values.
        if (isInEditMode) return
        setBackgroundResource(R.color.white)
        useAttrs(attrs, R.styleable.PersonalInfoLayout) {
            title = getString(R.styleable.PersonalInfoLayout_title)
            // The apply block runs before defaultDescription is assigned, so the description
            // setter's fallback still reads the earlier value (null) at this point.
            defaultDescription = getString(R.styleable.PersonalInfoLayout_description)
                .apply { description = this }
            defaultHint = getString(R.styleable.PersonalInfoLayout_hint).apply { hint = this }
            dividerVisible = getBoolean(R.styleable.PersonalInfoLayout_divider_visible, true)
            // The fallback is the field's current value, 0, which means no override. Below, only
            // sizes above 0 are applied, as raw pixels.
            titleSize = getDimensionPixelSize(R.styleable.PersonalInfoLayout_title_size, titleSize)
            tip = getString(R.styleable.PersonalInfoLayout_tip)
            descriptionSize = getDimensionPixelSize(R.styleable.PersonalInfoLayout_description_size, descriptionSize)
        }
        if (!tip.isNullOrEmpty()) {
            tvTip.text = tip
            tvTip.visibility = View.VISIBLE
        }
        line.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        if (descriptionSize > 0) {
            tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionSize.toFloat())
        }
        if (titleSize > 0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        }
    }

    fun setDescriptionTextColor(@ColorInt color: Int) {
        tvDescription.setTextColor(color)
    }

    private val line: View get() = binding.dividerLine

    private val tvTitle: TextView get() = binding.tvTitle

    private val tvDescription: TextView get() = binding.tvDescription

    private val tvHint: TextView get() = binding.tvHint

    private val ivPic: ImageView get() = binding.ivPic

    private val tvTip: TextView get() = binding.tvTip
}
