/*
 * Shows one user row. The layout is inflated into this view once, at construction. bindUser then
 * fills in the avatar, the screen name followed by trailing icons, and an optional bio.
 * addExtraView lets callers add views to the inner container after inflation.
 */
package com.weltatix.jike.component.user.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import databinding.UserListItemBinding
import app.ui.span.appendTrailingIcons
import app.util.ViewBinder
import view.takeIfVisible

class UserListItemView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualLinearLayout(context, set, defStyleAttr) {

    val binding: UserListItemBinding

    init {
        // Passing true attaches the inflated views to this layout.
        binding = ViewBinder.inflate(UserListItemBinding::class.java, this.context, this, true)
    }

    fun addExtraView(view: View) {
        binding.container.addView(view)
    }

    /**
     * bio defaults to the user's brief intro. Passing an empty string hides the intro view.
     */
    fun bindUser(user: User, bio: String = user.briefIntro) {
        AvatarLoader.loadAvatar(user, binding.ivAvatar, AvatarOptions())
        val ssb = SpannableStringBuilder()
        ssb.append(user.screenName())
        // The icons are appended after the name in the same builder, so the name must go in first.
        ssb.appendTrailingIcons(binding.tvUsername, user)
        // The builder is copied into an immutable SpannedString before it is set.
        binding.tvUsername.text = SpannedString(ssb)
        // The intro view is only shown when there is a bio to display
        binding.briefIntroLayout.takeIfVisible { bio.isNotEmpty() }?.let {
            it.text = bio
        }
    }
}
