/*
 * A topic tag view: a tinted icon next to the topic text, with the colors and icon size read from
 * XML attributes. The binding is inflated into this layout before the constructor body runs, so
 * its views can be styled there. Unless the is_mini attribute is set, the tag also gets a rounded
 * follow-style background, padding and a ratio. setData only changes the text.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.weltatix.jike.R
import com.weltatix.jike.databinding.TopicTagBinding
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import com.weltatix.jike.view.widget.IconTint
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.resource.colorOf
import io.belvinor.android.sdk.ktx.resource.dpToPx
import io.belvinor.android.sdk.ktx.resource.ratioOf
import io.belvinor.android.sdk.ktx.resource.useAttrs

class TopicTagLayout : GradualLinearLayout {

    /**
     * Inflated while properties are set up, which happens before the constructor body, so binding
     * is ready in that body.
     */
    private val binding = TopicTagBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : super(context, set, defStyle) {
        maskView = binding.layContainer
        useAttrs(set, R.styleable.TopicTagLayout) {
            // The text color and the icon tint use this one color; royal_blue is the fallback when
            // the attribute is unset.
            val mainColor = getColor(R.styleable.TopicTagLayout_main_color, context.colorOf(R.color.royal_blue))
            val iconSize = getDimensionPixelSize(R.styleable.TopicTagLayout_icon_size, context.dpToPx(16))
            binding.tvContent.setTextColor(mainColor)
            binding.ivIcon.setImageDrawable(IconTint.createDrawable(mainColor))
            // The icon is kept square, with the same size on both sides; the default is 16dp.
            binding.ivIcon.updateLayoutParams<LinearLayout.LayoutParams> {
                width = iconSize
                height = iconSize
            }
            if (!getBoolean(R.styleable.TopicTagLayout_is_mini, false)) {
                // follow_color is read as a resource id, not as a color value, and goes straight
                // to FollowActions.fromColor.
                val followColor = getResourceId(R.styleable.TopicTagLayout_follow_color, 2131099813)
                val hPadding = context.dpToPx(10f)
                val vPadding = context.dpToPx(5f)
                FollowActions.fromColor(followColor).rounded().applyTo(this@TopicTagLayout)
                // The left padding is half of the horizontal padding, with integer division: if
                // dpToPx gives 30px for 10dp, the left padding is 15px and the right padding 30px.
                binding.layContainer.setPadding(hPadding / 2, vPadding, hPadding, vPadding)
                ratio = context.ratioOf(1000)
            }
        }
    }

    fun setData(topic: Topic) {
        binding.tvContent.text = topic.content
    }
}
