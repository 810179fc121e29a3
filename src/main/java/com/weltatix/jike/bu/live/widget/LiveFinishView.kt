/*
 * Renders the screen shown when a live session ends, picking one of two sub-layouts inside the
 * inflated binding. bind hides both, then fills the broadcaster layout when LiveUtils.isSelf
 * reports the viewer's own room, or the audience layout otherwise. The audience path shows the
 * host's avatar, name and optional related users. The broadcaster path shows cover, title, topic
 * and stats, and rebuilds an embedded chat list backed by a LiveChatViewModel held in this view's
 * own store. setExitAction wires one callback to the exit button of both layouts, so it works
 * whichever layout bind shows.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.core.JikeRouter
import app.image2.ImageLoader
import app.page.TrackBuilder
import avatar.AvatarLoader
import avatar.AvatarOptions
import bt.ColorResources
import bt.DensityUtils
import background.ViewBackgroundBuilder
import chat.LiveChatViewModel
import colors.AlphaColors
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import config.LiveChatConfig
import databinding.AudienceBinding
import databinding.BroadcasterBinding
import databinding.LiveFinishBinding
import effect.TouchEffect
import effect.TouchEffects
import live.LiveUtils
import transform.RoundedCornersTransformation
import viewext.visibleIf

class LiveFinishView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = LiveFinishBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Private store that owns the chat ViewModel; bindBroadcaster clears it on every call, so each
     * bind gets a ViewModel created for the current room.
     */
    private val vmStore by lazy { ViewModelStore() }

    init {
        binding.broadcaster.run {
            ViewBackgroundBuilder.colorRes(R.color.transparent5).build().into(tvExit)
            TouchEffects.attach(tvExit, TouchEffect())
        }
        binding.audience.run {
            ViewBackgroundBuilder.colorRes(R.color.transparent5).build().into(tvExit)
            TouchEffects.attach(tvExit, TouchEffect())
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each zero-padded to two digits, e.g. 3725
     * gives 1 h, 2 min, 5 s, shown as "01:02:05"; hours are not capped at 24.
     */
    private fun formatDuration(duration: Int): String {
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    private fun bindAudience(binding: AudienceBinding, live: LiveRoom) = binding.apply {
        root.visibility = View.VISIBLE

        // Audience extra info is required here; a room without it throws at this line.
        val audienceInfo = live.audienceExtraInfo!!
        val mainUser = live.user
        val relationUsers = audienceInfo.relationUsers
        ivAvatar.let { view ->
            AvatarLoader.load(mainUser, view, AvatarOptions())
            uName.text = mainUser.screenName()
            // One handler shared by avatar and name, so both open the host's profile and send the
            // same click event.
            val onClick = { v: View ->
                JikeRouter.openUserPersonal(context, mainUser)
                TrackBuilder.createFromContext(context)
                        .clickEvent("live_view_user_click")
                        .contentFrom(mainUser)
                        .track()
                Unit
            }
            ivAvatar.setOnClickListener(onClick)
            uName.setOnClickListener(onClick)
        }
        tvRelationMessage.let { view ->
            view.visibility = if (relationUsers != null) View.VISIBLE else View.GONE
        }
        avatarStack.let { view ->
            view.visibility = if (relationUsers != null) View.VISIBLE else View.GONE
            // Relation message text is only assigned when visibleIf yields the view, which the ?.
            // call needs to be non-null.
            if (relationUsers != null) {
                view.setUsers(relationUsers.users, AvatarOptions())
                tvRelationMessage.visibleIf { relationUsers.message.isNotEmpty() }?.text = relationUsers.message
            }
        }
    }

    private fun bindBroadcaster(binding: BroadcasterBinding, live: LiveRoom) = binding.apply {
        root.visibility = View.VISIBLE

        // Broadcaster extra info is required here; a room without it throws at this line.
        val streamerExtraInfo = live.streamerExtraInfo!!
        val showData = streamerExtraInfo.showData
        ImageLoader.forView(liveCover).load(live.livePicture?.picUrl).transform(RoundedCornersTransformation(context)).into(liveCover)
        vLiveTitle.text = live.title
        liveUserAvatar.let { view ->
            AvatarLoader.load(live.user, view, AvatarOptions())
        }
        tvName.text = live.user.screenName()
        rl2.let { tagLayout ->
            tagLayout.visibleIf { live.topic != null }?.setData(live.topic!!.content)
            // The click handler re-reads topic with ?., so a tap on a room with no topic does
            // nothing.
            tagLayout.setOnClickListener {
                live.topic?.let { JikeRouter.openTopic(context, it) }
            }
        }
        // Negative values show "-", e.g. a duration of -1 shows "-" while 0 shows "00:00:00"; the
        // visit count follows the same rule.
        tvDuration.text = showData.duration.takeIf { it >= 0 }?.let(::formatDuration) ?: "-"
        tvVisitNum.text = showData.visitedCount.takeIf { it >= 0 }?.toString() ?: "-"
        tvCheer.visibleIf { showData.emojiCount > 0 }?.apply {
            ViewBackgroundBuilder.color(AlphaColors.withAlpha(ColorResources.color(context, R.color.green), 0.2f)).build().into(this)
            text = "气氛值:${LiveUtils.formatCount(showData.emojiCount)}"
        }

        // Drops the old chat list and ViewModel first, because ViewModelProvider.get would
        // otherwise return the cached instance made for an earlier room instead of calling the
        // factory with this one.
        flContent.removeAllViews()
        vmStore.clear()

        val vm = ViewModelProvider(vmStore, LiveChatViewModel.Factory(live)).get(LiveChatViewModel::class.java)
        liveChatsLoading.visibility = View.VISIBLE
        liveChatsEmpty.visibility = View.GONE
        // Loading shows until the list reports its first load; the callback then hides it and
        // shows the empty hint only when nothing came back.
        val rv = LiveChatRv(ContextThemeWrapper(context, R.style.RgLiveMessage), live, vm, LiveChatConfig.get())
        rv.setOnLoadingChanged { isEmpty ->
            liveChatsLoading.visibility = View.GONE
            liveChatsEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        rv.initNewerAdapter()
        // -1 for width and height is MATCH_PARENT, so the list fills the fading container.
        flContent.addView(rv, -1, -1)
        flContent.fadeLength = DensityUtils.dpToPx(context, 15f)
        flContent.fadeGravity = Gravity.BOTTOM
    }

    fun setExitAction(action: () -> Unit) {
        val listener = OnClickListener { action() }
        binding.audience.tvExit.setOnClickListener(listener)
        binding.broadcaster.tvExit.setOnClickListener(listener)
    }

    /**
     * Both layouts are hidden first so a rebind with a different role never leaves the previous
     * one visible.
     */
    fun bind(live: LiveRoom) {
        binding.broadcaster.root.visibility = View.GONE
        binding.audience.root.visibility = View.GONE

        if (LiveUtils.isSelf(live)) {
            bindBroadcaster(binding.broadcaster, live)
        } else {
            bindAudience(binding.audience, live)
        }
    }
}
