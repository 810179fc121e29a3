/*
 * Builds a pill-style tag from a title and an icon that are inflated into this layout and styled
 * in init from XML attributes. The text color sets both the title color and the circle drawn as
 * the icon. Unless disabled, a filled background, asymmetric padding and a pill-shaped mask are
 * applied. Callers set the title with setData and then call refresh.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.weltatix.jike.library.widget.R
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import app.widget.CircleDrawable
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getColorCompat
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.ViewBinder
import app.ui.sheet.TopicTagBinding

class TopicTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : GradualLinearLayout(context, attrs, defStyle) {

    /**
     * Property initializers run before the init block below, so binding is ready when init styles
     * its views.
     */
    private val binding = ViewBinder.inflate(TopicTagBinding::class.java, context, this, true)

    init {
        setMaskView(binding.layContainer)
        useAttrs(attrs, R.styleable.TopicTagLayout) {
            // If the attribute is absent, the tint_jikeBlue color is used, and the icon circle
            // gets the same color.
            val textColor = it.getColor(R.styleable.TopicTagLayout_topic_tag_text_color, context.getColorCompat(R.color.tint_jikeBlue))
            // The default is 16dp converted to pixels, used for both width and height.
            val iconSize = it.getDimensionPixelSize(R.styleable.TopicTagLayout_topic_tag_icon_size,
                    context.dipToPx(16))
            binding.tvTitle.setTextColor(textColor)
            binding.ivIcon.setImageDrawable(CircleDrawable.presets.createDrawable(textColor))

            (binding.ivIcon.layoutParams as LinearLayout.LayoutParams).apply {
                width = iconSize
                height = iconSize
            }.let { binding.ivIcon.layoutParams = it }

            // The background is on by default and is skipped only when topic_tag_disable_bg is
            // true.
            if (!it.getBoolean(R.styleable.TopicTagLayout_topic_tag_disable_bg, false)) {
                // This is a resource id, not a resolved color, and it goes to fillBuilderWithColor
                // as is.
                val bgColor = it.getResourceId(R.styleable.TopicTagLayout_topic_tag_bg_color, R.color.bg_on_body_2)
                val paddingWidth = context.dipToPx(10f)
                val paddingHeight = context.dipToPx(5f)
                ShapeBackgrounds.fillBuilderWithColor(bgColor).applyTo(this@TopicTagLayout)
                // The left padding is half the right: at density 3, 10dp is 30px, so left is 15px,
                // right is 30px and top and bottom are 15px each.
                binding.layContainer.setPadding(paddingWidth / 2, paddingHeight, paddingWidth, paddingHeight)
                // A large radius turns the mask into a pill shape
                maskRadius = context.dipFloatToPx(1000f)
            }
        }
    }

    fun setData(content: String) {
        binding.tvTitle.text = content
    }

    /** Redraws the pressed-state mask for the tag's current size, after new data. */
    fun refresh() {
        applyMask()
    }

}
