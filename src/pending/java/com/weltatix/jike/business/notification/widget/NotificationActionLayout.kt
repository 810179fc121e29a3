/*
 * Renders one notification's action row: the time, up to two user labels followed by the action
 * text, up to three avatars and a marker for more users. Each bindNotification call replaces the
 * click listener. A click opens the profile when exactly one user is listed and otherwise hands
 * the notification to viewUserCallback.
 */
package com.weltatix.jike.business.notification.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import bt.ColorResources
import bi.ServiceLocator
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import di.UserDisplayService
import dv.TextSlice
import io.belvinor.android.widget.slicetext.Slice
import java.util.Locale
import ml.UserTracker
import mi.NotificationActionBinding
import ym.AvatarDisplayOptions

/**
 * Shows the users who acted on a notification, with the action icon and time.
 */
class NotificationActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = NotificationActionBinding.inflate(LayoutInflater.from(context), this, true)
    private val ivLikeAvatars = listOf(binding.ivLikeAvatar1, binding.ivLikeAvatar2, binding.ivLikeAvatar3)
    private val usernameText = binding.stvActUsername
    private val avatarMoreLayout = binding.layActAvatarMore
    private val actionIcon = binding.ivActionIcon
    private val timeText = binding.tvActTime
    private val usersLayout = binding.layUsers

    var viewUserCallback: ((Notification) -> Unit)? = null

    fun bindNotification(notification: Notification) {
        timeText.text = notification.updatedAt.formatTime()
        var actionString = notification.actionString
        val actionUsersCount = notification.actionItem.usersCount
        // With more than two acting users the count is prefixed: 5 users and action A give 等5人A.
        if (actionUsersCount > 2) {
            actionString = String.format(Locale.CHINA, "等%d人%s", actionUsersCount, actionString)
        }
        val users = notification.actionItem.users
        val usersCount = users.size
        // Only the first two users get labels, or fewer if the list is shorter. The action text
        // follows after a space.
        ServiceLocator.get<UserDisplayService>()
                .userLabels(users.subList(0, minOf(users.size, 2)), ColorResources.color(context, R.color.tint_primary))
                .let { frags ->
                    val usernameSlices = ArrayList<Slice>()
                    usernameSlices.addAll(frags.toSlices(usernameText))
                    usernameSlices.add(TextSlice(" ${actionString}"))
                    usernameText.setSlices(usernameSlices)
                }

        // Each of the three avatar slots is shown only when the list has a user at that index.
        ivLikeAvatars.indices.forEach { i ->
            val userExist = i < usersCount
            ivLikeAvatars[i].apply {
                isVisible = userExist
                if (userExist) {
                    ServiceLocator.get<UserDisplayService>()
                            .showAvatar(users[i], ivLikeAvatars[i], AvatarDisplayOptions().build())
                }
            }
        }
        // Compares the notification's usersCount, not the list size, so the marker can appear
        // while the list holds three or fewer users.
        avatarMoreLayout.isVisible = actionUsersCount > ivLikeAvatars.size
        usersLayout.setOnClickListener {
            // Uses the list size captured at bind time. If viewUserCallback is null, a click with
            // several users does nothing.
            if (usersCount == 1) {
                val user = users[0]
                UserTracker.track(user)
                ServiceLocator.get<UserDisplayService>().navigator().openUser(context, user)
            } else {
                viewUserCallback?.invoke(notification)
            }
        }
    }

    fun setActionIcon(@DrawableRes res: Int) = actionIcon.setImageResource(res)
}
