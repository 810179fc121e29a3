/*
 * Shows two independent timed notices. One is a welcome row with the user's avatar and name, held
 * for 2000 ms. The other is a single message slot shared by room warnings, the network warning and
 * announcements. Each notice owns one NotifyTimer, given the notice's view and its duration in
 * milliseconds. Showing a new notice cancels that slot's previous timer before starting a fresh
 * one, so a newer message replaces an older one. Both timers are cancelled on detach.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import avatar.AvatarLoader
import background.ViewBackgroundBuilder
import com.weltatix.jike.bu.live.domain.LiveRoomWarnData
import com.weltatix.jike.library.data.server.meta.live.LiveChatAnnouncement
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.user.User
import colors.AlphaColors
import common.UserPageLinker
import databinding.LiveChatNotifyBinding

class LiveChatNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private val binding = LiveChatNotifyBinding.inflate(LayoutInflater.from(context), this)
    private var welcomeTimer: NotifyTimer? = null
    private var notifyTimer: NotifyTimer? = null

    init {
        orientation = VERTICAL
    }

    fun showWelcome(user: User) {
        // Cancels the previous welcome's timer before rebinding, so an earlier welcome's timer
        // can't act on the new one.
        welcomeTimer?.cancel()
        AvatarLoader.load(user, binding.ivWelcomeUserAvatar)
        binding.tvWelcomeUsername.text = user.screenName()
        UserPageLinker.bind(binding.ivWelcomeUserAvatar, user)
        UserPageLinker.bind(binding.tvWelcomeUsername, user)
        welcomeTimer = NotifyTimer(binding.layWelcome, 2000)
        welcomeTimer?.start()
    }

    fun showWarn(data: LiveRoomWarnData) {
        // The warning duration is in seconds, so 5 becomes 5000 ms. A colour string that fails to
        // parse falls back to the fixed background or to white text instead of throwing.
        showNotify(NotifyMessage(data.title, data.content, data.duration * 1000L,
                runCatching { Color.parseColor(data.backgroundColor) }.getOrDefault(0xCDE4583E.toInt()),
                runCatching { Color.parseColor(data.foregroundColor) }.getOrDefault(Color.WHITE)))
    }

    fun setNetworkWarning(show: Boolean) {
        // A fresh message is built on each call. Hiding therefore cancels only when the shown tag
        // equals it under NotifyMessage equality, which leaves any other notice running.
        val d = NotifyMessage("网络警告", "无法连接网络，请检查网络设置。", 60 * 1000L)
        if (show) {
            showNotify(d)
        } else if (binding.tvNotifyMessage.tag == d) {
            notifyTimer?.cancel()
        }
    }

    fun showAnnouncement(live: LiveRoom, announcement: LiveChatAnnouncement) {
        // Announcements last 2000 ms on the room's background colour at half alpha.
        showNotify(NotifyMessage(announcement.title, announcement.content, 2000L, AlphaColors.withAlpha(live.bgColor, 0.5f), Color.WHITE))
    }

    private fun showNotify(notify: NotifyMessage) {
        notifyTimer?.cancel()
        ViewBackgroundBuilder.color(notify.backgroundColor)
                .radius(4f)
                .into(binding.tvNotifyMessage)
        binding.tvNotifyMessage.setTextColor(notify.textColor)
        binding.tvNotifyMessage.text = notify.text
        // The tag records which message is currently shown, for the network-warning check.
        binding.tvNotifyMessage.tag = notify

        notifyTimer = NotifyTimer(binding.tvNotifyMessage, notify.duration)
        notifyTimer?.start()
    }

    fun cancelTimers() {
        welcomeTimer?.cancel()
        notifyTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimers()
    }
}
