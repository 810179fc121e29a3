/*
 * Hosts a live room screen: a rounded container for the stream and chat views, a header with the
 * host's avatar, name and follow button, a stop button, a chat input that rises with the keyboard,
 * error and finish views, and a debug log. The room's bgColor is animated onto both the background
 * and the status bar. While the view is attached, keyboard height changes move the input and tell
 * the chat view how much space to leave. Closing scales the container away, calls onEnd, removes
 * the chat view and fades in the finish view. resetAnimations undoes this.
 */
package com.weltatix.jike.bu.live.widget

import ak.LiveRoomContainerBinding
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import app.account2.AccountHelper
import app.api.RelationApi
import app.page.TrackBuilder
import app.util.ContextUtils
import app.util.KeyboardVisibilityObserver
import app.util.StatusBarUtils
import app.util.observeWhenAttached
import avatar.AvatarLoader
import avatar.AvatarOptions
import background.ViewBackgroundBuilder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import bt.ColorResources
import bt.DensityUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.live.LiveStatus
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.view.widget.RoundedFrameLayout
import app.core.JikeRouter
import gt.ViewLayoutUtils
import jk.AppEventBus
import qk.UserFollowedEvent
import app.util.AndroidUtil

class LiveRoomContainer(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = LiveRoomContainerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Last keyboard height in pixels from the observer; 0 while the keyboard is hidden.
     */
    private var bottomMargin = 0
    /**
     * Measured height of the chat input, read again after each of its layouts.
     */
    private var inputHeight = 0
    private var colorAnimator: ValueAnimator? = null
    /**
     * Non-null while a close is running or after it ends; this blocks playCloseAnimation until
     * resetAnimations clears it.
     */
    private var finishAnimator: ViewPropertyAnimator? = null
    private var chatView: LiveChatView? = null
    private var keyboardObserver: KeyboardVisibilityObserver? = null

    val finish: LiveFinishView
        get() = binding.liveFinish

    val error: LiveMessageView
        get() = binding.liveError

    val input: LiveChatInputView
        get() = binding.liveChatInput

    private val roundContainer: RoundedFrameLayout
        get() = binding.liveContainer

    private val debugEnable: Boolean
        get() = AndroidUtil.isDebuggable()

    private val keyboardSpaceHeight: Int
        get() {
            // Example: keyboard 800 px, input 120 px, 10dp = 30 px gives 800 + 120 - 30 = 890.
            // With the keyboard hidden the result is 0, whatever the input height is.
            return if (bottomMargin > 0) {
                bottomMargin + inputHeight - DensityUtils.dpToPx(context, 10)
            } else 0
        }

    init {
        // Both guidelines sit below the system bars, so header content stays clear of them.
        binding.topGuideline.updateLayoutParams<LayoutParams> {
            guideBegin = StatusBarUtils.getStatusBarHeight()
        }
        binding.headerGuideline.updateLayoutParams<LayoutParams> {
            guideBegin = StatusBarUtils.getTopInset()
        }
        // Fades from black_90 at the top to fully transparent at the bottom, behind the header.
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(ColorResources.color(context, R.color.black_90), 0x0))
        binding.bgGradient.background = gradient
        ViewBackgroundBuilder.tintDrawable(binding.ivUserFollow, R.color.cell_color_focus)
        binding.liveError.emoji = "\uD83D\uDE22"
        // Text sent while no chat view exists is dropped.
        binding.liveChatInput.onSendClick { text -> chatView?.sendMessage(text) }
        // The input's height changes when it expands or collapses, so the chat view's spacing is
        // recomputed after every layout.
        ViewLayoutUtils.onLayout(binding.liveChatInput) {
            inputHeight = binding.liveChatInput.height
            chatView?.onKeyboardHeightChanged(keyboardSpaceHeight)
        }
        binding.liveBody.setOnTouchListener(object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Touching the body collapses the input. Returning false lets the body's own touch
                // handling still run.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    binding.liveChatInput.collapse()
                }
                return false
            }
        })
    }

    /** The room follows the keyboard of the activity's window while it is attached to it. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new observer is made on each attach; onDetachedFromWindow unregisters it.
        keyboardObserver = KeyboardVisibilityObserver(ContextUtils.getActivity(context)).apply { addListener { _, height ->
            binding.groupInput.isVisible = height > 0
            // Inside this block, bottomMargin is the layout params' margin, which lifts the input
            // above the keyboard. The next assignment stores the same height in the field that
            // keyboardSpaceHeight reads.
            binding.liveChatInput.updateLayoutParams<LayoutParams> {
                bottomMargin = height
            }
            bottomMargin = height
            chatView?.onKeyboardHeightChanged(keyboardSpaceHeight)
        } }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update listeners from recoloring this view and the status bar after detach, and
        // the keyboard listener that it left on the activity's window.
        colorAnimator?.cancel()
        finishAnimator?.cancel()
        keyboardObserver?.unregisterListener()
    }

    /**
     * Each view starts hidden and fills the rounded container; callers show them later.
     */
    fun setupRoundedView(vararg views: View) {
        views.forEach {
            it.isVisible = false
            addToRoundContainer(it)
        }
    }

    private fun addToRoundContainer(v: View) {
        roundContainer.addView(v, MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
    }

    private fun animateBackgroundColor(color: Int) {
        colorAnimator?.cancel()
        // colorTo holds the current background color, or 0xFF333333 when the background is not a
        // plain color. When it already equals the target, nothing animates.
        val colorTo = (background as? ColorDrawable)?.color ?: 0xFF333333.toInt()
        if (colorTo == color) {
            return
        }
        // Over 300 ms each frame recolors both this view and the status bar.
        colorAnimator = ValueAnimator.ofArgb(colorTo, color).apply {
            duration = 300
            addUpdateListener {
                setRoomBackground(it.animatedValue as Int)
            }
            start()
        }
    }

    fun playCloseAnimation(live: LiveRoom, onEnd: () -> Unit) {
        if (finishAnimator != null) {
            return
        }
        // withEndAction runs only if the scale finishes uncancelled, so a cancelled close never
        // shows the finish view.
        finishAnimator = roundContainer.animate().scaleY(0f).setInterpolator(AccelerateDecelerateInterpolator()).setDuration(250).withEndAction {
            onRoomFinished(onEnd, live)
        }.apply {
            start()
        }
    }

    fun addChatView(live: LiveRoom) {
        // Only one chat view exists at a time; later calls keep the first.
        if (chatView != null) {
            return
        }
        // The chat view shares this container's input view, and its live click opens the users
        // list.
        LiveChatView(context, live, binding.liveChatInput).let {
            it.setOnLiveClickListener(binding.liveUsersView::show)
            addToRoundContainer(it)
            chatView = it
        }
    }

    fun bindDebugLogs(logs: LiveData<String>) {
        // The panel shows only in debuggable builds, and logs are observed only then.
        binding.layDebug.isVisible = debugEnable
        if (!debugEnable) {
            return
        }
        logs.observeWhenAttached(this) {
            updateDebugLog(it)
        }
    }

    /**
     * onEnd runs first. The container's scale is restored for later reuse, and the finish view
     * starts 10dp lower and transparent, then slides up while fading in. Assigning it to
     * finishAnimator keeps further close calls blocked.
     */
    private fun onRoomFinished(onEnd: () -> Unit, live: LiveRoom) {
        onEnd()
        roundContainer.scaleY = 1F
        removeChatView()
        error.isVisible = false
        finish.translationY = DensityUtils.dpToPx(finish.context, 10f)
        finish.alpha = 0F
        finish.bind(live)
        finish.isVisible = true
        finishAnimator = finish.animate().alpha(1F).translationY(0F).apply {
            start()
        }
    }

    private fun updateDebugLog(text: String) {
        // The decision is taken before the text changes: if the log's bottom is within the visible
        // area, the view follows new text. Example: height 400, scrollY 600, bottom 1000 gives
        // 1000 <= 1000, so it scrolls. Scrolled up to scrollY 200, 1000 > 600 leaves the position
        // alone.
        val y = binding.tvDebugLog.bottom
        val scrollView = binding.layDebug
        val visibleHeight = scrollView.height + scrollView.scrollY
        val autoScroll = y <= visibleHeight
        binding.tvDebugLog.text = text
        if (autoScroll) {
            scrollView.run {
                // Posting waits until the new text is laid out, so the scroll reaches its real
                // end.
                post {
                    fullScroll(FOCUS_DOWN)
                }
            }
        }
    }

    fun setOnStopListener(action: () -> Unit) {
        // The stop button and the finish view's exit share one action; only the stop button logs a
        // click event.
        binding.ivLiveStop.setOnClickListener {
            action()
            TrackBuilder.createFromContext(it.context).clickEvent("live_close_click").track()
        }
        binding.liveFinish.setExitAction(action)
    }

    /**
     * Returns whatever dismiss returns, and asks the users view to dismiss as a side effect.
     */
    fun isUsersShowing() = binding.liveUsersView.dismiss()

    fun bindRoom(room: LiveRoom?, showUser: Boolean) {
        binding.tvUsername.isVisible = showUser
        binding.ivUserAvatar.isVisible = showUser
        // Follow shows only when the user is shown, a room exists, the host is someone else and is
        // not already followed.
        binding.ivUserFollow.isVisible = showUser && room != null && !AccountHelper.instance.isMe(room.user) && !room.user.following
        // A null room leaves the background, user and stats as they were.
        room?.let {
            animateBackgroundColor(it.bgColor)
            bindUser(it.user)
            it.room?.let { s ->
                chatView?.updateStats(s)
            }
        }
    }

    fun resetBackground() {
        // Applied at once, using the same gray that animateBackgroundColor falls back to.
        setRoomBackground(0xFF333333.toInt())
    }

    fun setChatInputEnabled(enabled: Boolean) {
        chatView?.setNotifyEnabled(enabled)
    }

    fun setStopVisible(visible: Boolean) {
        binding.ivLiveStop.isVisible = visible
    }

    /** The host's own room: its stop button ends the show in every state. */
    fun setupForBroadcaster() = setStopVisible(true)

    /** While the host's countdown runs, the prepare view's cancel stands in for the stop button. */
    fun setPrepareFlag(preparing: Boolean) = setStopVisible(!preparing)

    /** The room's latest status from the server: its viewers online. */
    fun updateStatus(status: LiveStatus?) {
        // Nothing is updated when the status or the chat view is null.
        status?.let { chatView?.updateStats(it.room) }
    }

    private fun setRoomBackground(color: Int) {
        setBackgroundColor(color)
        val activity = ContextUtils.getActivity(context)
        StatusBarUtils.setStatusBarColor(activity, color)
    }

    private fun bindUser(user: User) {
        binding.ivUserAvatar.run {
            AvatarLoader.load(
                    user,
                    this,
                    AvatarOptions()
            )
        }
        binding.tvUsername.run {
            text = user.screenName()
        }
        // The avatar and the name share one listener, which logs the click and then opens the
        // host's profile.
        val action = View.OnClickListener {
            TrackBuilder.createFromContext(context).clickEvent("live_view_user_click").contentFrom(user).track()
            JikeRouter.openUserPersonal(context, user)
        }
        binding.ivUserAvatar.setOnClickListener(action)
        binding.tvUsername.setOnClickListener(action)
        binding.ivUserFollow.setOnClickListener {
            followUser(user, it)
        }
    }

    private fun followUser(user: User, view: View) {
        // The follow button hides at once, before the request answers.
        view.isVisible = false
        RelationApi.follow(context, true, user)
                .doOnNext {
                    onFollowed(user, it)
                }
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe()
    }

    private fun onFollowed(user: User, response: ServerResponse) {
        // The user is marked followed locally, and the event carries this container as its source.
        user.following = true
        AppEventBus.post(UserFollowedEvent(user, this))
    }

    fun removeChatView() {
        // The input is collapsed even when there is no chat view to remove.
        chatView?.let {
            roundContainer.removeView(it)
        }
        chatView = null
        binding.liveChatInput.collapse()
    }

    fun resetAnimations() {
        // Runs only after a close has started: it cancels it, clears the guard so
        // playCloseAnimation works again, and restores the container's scale and the finish view's
        // position and opacity.
        finishAnimator?.let {
            it.cancel()
            finishAnimator = null
            roundContainer.scaleY = 1F
            removeChatView()
            finish.alpha = 1F
            finish.translationY = 0F
        }
    }
}
