/*
 * Vertical, horizontally centred notice that shows a user's avatar and a message after bind is
 * called.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import avatar.AvatarLoader
import com.weltatix.jike.library.data.server.meta.user.User
import databinding.LiveNoPermissionBinding

class LiveNoPermissionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = LiveNoPermissionBinding.inflate(LayoutInflater.from(context), this)
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun bind(user: User, message: String?) {
        AvatarLoader.load(user, binding.ivAvatar)

        // A null message clears the text instead of leaving the previous one.
        binding.tvMessage.text = message ?: ""
    }

}
