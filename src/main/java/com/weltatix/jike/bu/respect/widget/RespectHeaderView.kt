package com.weltatix.jike.bu.respect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.theme.dipToPx
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView

/**
 * The header area of the respect page; the layout that holds it fills it.
 */
class RespectHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView = AvatarImageView(context).also {
        addView(it, LayoutParams(dipToPx(72), dipToPx(72), Gravity.CENTER))
    }

    /**
     * Shows the user's avatar in the middle of the header.
     */
    fun bind(user: User) {
        avatarView.visibility = View.VISIBLE
        AvatarLoader.load(user, avatarView, AvatarOptions().build())
    }

    fun hideAvatars() {
        avatarView.visibility = View.GONE
    }

    /**
     * 0 is the expanded header, fully shown; 1 is the collapsed one, faded out.
     */
    fun setFadeProgress(progress: Float) {
        alpha = 1f - progress
    }
}
