/*
 * Shows a user's avatar and respected count next to a back control, and fades the avatar and name
 * in or out on request. setup fills in the data, and setAlphaAnimated switches both views between
 * fully visible and fully hidden.
 */
package com.weltatix.jike.bu.respect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.library.data.server.meta.user.User
import app.util.ContextUtils.getActivity
import ui.binding.AvatarBinding
import app.delegate.fastLazy
import com.jakewharton.rxbinding3.view.clicks

class RespectActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AvatarBinding.inflate(LayoutInflater.from(context), this)

    private val alphaAnimView by fastLazy {
        listOf<View>(binding.avatarImage, binding.nameText)
    }
    /**
     * Holds the last target passed to setAlphaAnimated, not whether an animation is running. It
     * starts as false, so a first request for false does nothing.
     */
    private var isAnimating = false

    init {
        bindBackButton()
    }

    private fun bindBackButton() {
        // Skipped in the layout editor, where there is no activity to go back from.
        if (isInEditMode) return
        binding.badgeImage.clicks().subscribe {
            getActivity(context).onBackPressed()
        }
    }

    fun setup(user: User) {
        AvatarLoader.load(
            user,
            binding.avatarImage,
            AvatarOptions()
                .build()
        )
        binding.nameText.text = "${user.statsCount.respectedCount}个夸夸"
    }


    fun setAlphaAnimated(animated: Boolean) {
        if (animated == isAnimating) {
            return
        }
        isAnimating = animated
        // The guard above means a run of identical requests, such as repeated scroll callbacks,
        // starts the fade only once.
        alphaAnimView.forEach { view ->
            view.animate().alpha(if (animated) 1F else 0F).start()
        }
    }

}
