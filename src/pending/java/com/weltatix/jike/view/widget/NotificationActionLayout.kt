/*
 * Binds a notification into a row with up to three avatars, a line of user names followed by the
 * action text, an action icon and a time. bind refills every view from the notification each time
 * it is called. A click on the users area either opens the single user or passes the notification
 * to viewUserCallback.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.weltatix.jike.R
import com.weltatix.jike.business.slice.UserSlicer
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.databinding.LayoutNotificationActionBinding
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.image.loader.AvatarLoader
import io.belvinor.android.sdk.ktx.res.color
import io.belvinor.android.widget.slicetext.Slice
import java.util.Locale
import kotlin.math.min

class NotificationActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutNotificationActionBinding.inflate(LayoutInflater.from(context), this, true)
    private val avatarViews: List<ImageView> = listOf(binding.ivActAvatar1, binding.ivActAvatar2, binding.ivActAvatar3)
    private val usernameView = binding.stvActUsername
    private val avatarMoreLayout = binding.layActAvatarMore
    private val actionIconView = binding.ivActionIcon
    private val timeView = binding.tvActTime
    private val usersLayout = binding.layUsers

    /**
     * Invoked on a users-area click unless the loaded list holds exactly one user.
     */
    var viewUserCallback: ((Notification) -> Unit)? = null

    fun bind(notification: Notification) {
        timeView.text = notification.updatedAt.toDisplayString()
        var action = notification.getActionString()
        val usersCount = notification.actionItem.usersCount
        // usersCount is the reported total and may exceed the loaded list; when it is above 2, the
        // total is formatted into a prefix ahead of the action, e.g. 5.
        if (usersCount > 2) {
            action = String.format(Locale.CHINA, "等%d人%s", usersCount, action)
        }

        val users = notification.actionItem.users
        val userCounts = users.size
        val slices = mutableListOf<Slice>()
        // Only the first two users are named in the text, while the loop below shows up to three
        // avatars.
        val avatarUsers = notification.actionItem.users.subList(0, min(notification.actionItem.users.size, 2))
        slices.addAll(UserSlicer(avatarUsers, context.color(R.color.feed_content_2)).toSlices(usernameView))
        slices.add(Slice(" $action"))
        usernameView.setSlices(slices)

        for ((i, avatarView) in avatarViews.withIndex()) {
            val show = i < userCounts
            avatarView.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                AvatarLoader.load(users[i], avatarView)
            }
        }
        // This compares the reported total with the three avatar slots, so a total of 4 shows the
        // indicator even when only three users are loaded.
        avatarMoreLayout.visibility = if (usersCount > avatarViews.size) View.VISIBLE else View.GONE

        usersLayout.setOnClickListener {
            if (userCounts == 1) {
                val user = users.first()
                ContentUtils.onUserClick(user)
                Navigator.openUser(context, user)
            } else {
                viewUserCallback?.invoke(notification)
            }
        }
    }

    @JvmOverloads
    fun setActionIcon(resId: Int, tint: ColorStateList? = null) {
        actionIconView.setImageResource(resId)
        tint?.let {
            actionIconView.imageTintList = it
        }
    }
}
