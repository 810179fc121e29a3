/*
 * Adapts FollowButton into an outlined pill. When the user is not followed, it shows text with a
 * plus icon; when the user is followed, it shows only a check icon. The check icon view is added
 * once at construction. Every updateContent call then switches which of the two is visible and
 * resizes the button.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.weltatix.jike.R
import com.weltatix.jike.component.user.follow.FollowButton
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColorCompat
import app.util.DrawableUtils
import app.util.setTintedImageResource
import view.setDrawableLeft
import view.visibleOrGone

class PersonalFollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FollowButton(context, attrs, defStyle) {

    /**
     * It stays hidden until updateContent reports the followed state, and is drawn 18dp square,
     * centred in the button.
     */
    private val iconView: AppCompatImageView = AppCompatImageView(context).also { view ->
        view.setTintedImageResource(R.drawable.ic_basic_user_check_outline_t, 2131100351)
        view.visibility = View.GONE
        val size = context.dipToPx(18)
        addView(view, FrameLayout.LayoutParams(size, size).also {
            it.gravity = Gravity.CENTER
        })
    }

    override fun followedText(): String {
        // The followed state hides tvContent and shows iconView instead, so no label is supplied.
        return ""
    }

    override fun onInitialized() {
        val followIcon = DrawableUtils.getTintedDrawable(context, R.drawable.ic_basic_add_t,
                context.getColorCompat(2131100332))
        // The plus icon goes before the text. Both numeric arguments are pixel values converted
        // from 16dp and 2dp.
        tvContent.setDrawableLeft(followIcon,
                context.dipFloatToPx(16f).toInt(),
                context.dipToPx(2))
    }

    override fun updateContent(content: String, isFollowed: Boolean) {
        super.updateContent(content, isFollowed)

        // The button is 50dp wide when followed and 75dp otherwise, and always 28dp high. This
        // relies on layoutParams already being set, which means the button has a parent.
        layoutParams.also {
            it.width = context.dipToPx(if (isFollowed) 50 else 75)
            it.height = context.dipToPx(28)
            layoutParams = it
        }

        // Exactly one of the icon and the text is visible at any time.
        iconView.visibleOrGone { isFollowed }
        tvContent.visibleOrGone { !isFollowed }
    }

    override fun createDefaultAction(): ShapeBackgrounds.BaseBuilder {
        // The outline is a 1-width stroke with the maximum corner radius, which gives the pill
        // shape.
        return ShapeBackgrounds.strokeBuilderWithColor(2131100353)
                .withMaxCornerRadius().withStrokeWidth(1f)
    }

    override fun shouldSkipAnimation(): Boolean {
        return true
    }
}
