/*
 * Styles a FollowButton for the personal page. The unfollowed state shows white text on a blue
 * background, and the followed state shows only an icon inside a white stroke. updateFollowState
 * swaps the label and the icon, restyles the button and narrows it from 88 to 50 dip once
 * followed.
 */
package com.weltatix.jike.business.personal.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.weltatix.jike.R
import com.weltatix.jike.ktx.common.getCompatColor
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.view.widget.FollowButton
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

/**
 * 个人页特殊样式的 FollowButton 的样式
 */

class PersonalFollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FollowButton(context, attrs, defStyleAttr) {

    /**
     * Created in code and centred over the button, this icon replaces the text label in the
     * followed state.
     */
    private val followedIcon = ImageView(context)

    init {
        // The followed text is emptied because the followed state is shown by followedIcon instead
        // of a label.
        setFollowedText("")
        minimumWidth = 0
        followedIcon.setImageResource(R.drawable.ic_personal_page_followed)
        followedIcon.visibility = View.GONE
        addView(followedIcon, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
        tvContent.apply {
            text = followText()
            setTextColor(tvContent.context.getCompatColor(R.color.jike_personal_header_text_white))
        }
        drawableLeft = context.getDrawable(R.drawable.ic_common_subscribe_follow)
        // The label stays hidden until setText or an unfollowed updateFollowState shows it.
        tvContent.visibility = View.GONE
    }

    /**
     * The white stroke style is applied first, then the given drawable becomes the left drawable.
     */
    fun setStrokeStyleDrawable(drawable: Drawable) {
        applyWhiteStroke()
        drawableLeft = drawable
    }

    fun setText(content: String) {
        tvContent.visibility = View.VISIBLE
        tvContent.text = content
    }

    private fun applyWhiteStroke() {
        ViewStyler.strokeColor(R.color.white_ar60)
                .withInterpolator(Float.MAX_VALUE)
                .alpha(1f)
                .applyTo(this)
    }

    /**
     * The content argument is not used, and the label keeps whatever text it already had.
     */
    override fun updateFollowState(content: String, followed: Boolean) {
        tvContent.visibleIf { !followed }
        followedIcon.visibleIf { followed }
        if (followed) {
            applyWhiteStroke()
        } else {
            ViewStyler.backgroundColor(R.color.jike_blue)
                    .withInterpolator(Float.MAX_VALUE)
                    .applyTo(this)
        }
        // Reassigning the modified params makes the new width take effect, either 50 dip when
        // followed or 88 dip otherwise.
        layoutParams.apply {
            width = context.dip(if (followed) 50f else 88f)
        }.run { layoutParams = this }

    }

}
