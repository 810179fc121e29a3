/*
 * Renders a notification where several users acted on the same object. It shows an icon, a
 * sentence naming up to two users plus an optional head count and the behavior text, up to three
 * avatars, and the time. bind is the entry point: it passes the notification's actionItem to
 * bindBehavior for the sentence and to bindUsers for the avatars. Clicking the avatars or the
 * more-user marker goes through onUsersClick. That method either calls the caller's onViewUsers
 * callback or opens the single user's page through the navigator.
 */
package com.weltatix.jike.business.notification.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.bootstrap2.AppServices
import app.image2.ImageLoader
import bindings.GeneralBehaviorBinding
import app.theme.getColor
import app.ui.span.appendTrailingIcons
import app.ui.span.appendUserName
import app.util.ViewBinder
import avatar.AvatarOptions
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.ActionItem
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import slicetext.SliceTouchListener

// 多个用户对同一对象的行为通知：图标、用户头像组、行为文案和时间
class GeneralBehaviorView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(GeneralBehaviorBinding::class.java, context, this, true)
    private val router = AppServices.notificationNavigator

    fun bind(notification: Notification,
             icon: Any, behavior: String,
             onViewUsers: (Context, Notification) -> Unit) {

        ImageLoader.forContext(context).load(icon).into(binding.ivIcon)

        bindBehavior(binding, notification.actionItem, behavior)
        // The lambda captures notification, so the click handler can hand it back to the caller
        // without the view storing it.
        bindUsers(binding, notification.actionItem) { onViewUsers(context, notification) }

        binding.tvTime.text = notification.updatedAt.formatTime()
    }

    private fun bindBehavior(binding: GeneralBehaviorBinding, item: ActionItem, behavior: String) {
        val users = item.users
        val textColor = getColor(context, R.color.tint_primary)
        val tvBehavior = binding.tvBehavior
        SpannableStringBuilder().apply {
            // With one user, only this name is written. With an empty list, the sentence starts
            // directly at the space.
            users.firstOrNull()?.let {
                appendUserName(it, textColor)
                appendTrailingIcons(tvBehavior, it)
            }

            users.getOrNull(1)?.let {
                append(", ")
                appendUserName(it, textColor)
                appendTrailingIcons(tvBehavior, it)
            }

            append(" ")

            // This uses the server count, not users.size. For example, usersCount 5 gives "A, B
            // 等5人" followed by the behavior. With exactly 2 users, the two names already cover
            // everyone.
            if (item.usersCount > 2) {
                append("等${item.usersCount}人")
            }
            append(behavior)
        }.let {
            binding.tvBehavior.text = SpannedString(it)
            binding.tvBehavior.setOnTouchListener(SliceTouchListener())
        }
    }

    private fun bindUsers(binding: GeneralBehaviorBinding, item: ActionItem, onViewUsers: () -> Unit) {
        binding.layUsers.setUsers(item.users.take(3), AvatarOptions().build())
        // The marker appears only when the count exceeds the three avatars shown, for example at
        // 4.
        binding.moreUser.isVisible = item.usersCount > 3
        val listener = View.OnClickListener { view -> onUsersClick(item, onViewUsers, view) }

        binding.layUsers.setOnClickListener(listener)
        binding.moreUser.setOnClickListener(listener)
    }

    private fun onUsersClick(item: ActionItem, onViewUsers: () -> Unit, view: View) {
        // This decision uses the loaded list size, not usersCount. A list with one entry opens
        // that user even if usersCount is larger.
        if (item.users.size > 1) {
            onViewUsers()
        } else {
            router.openUserFromNotification(context, item.users.first())
        }
    }
}
