/*
 * Runs a floating audio player panel that mirrors the shared player from MediaPlayerHolder and
 * manages a playlist adapter. Player callbacks in playerListener and event-bus handlers feed media
 * into showMedia, which renders the item, rebinds controls when the message changes and fades the
 * panel in. hidePlayer is the reverse path: it slides the panel out and resets the shared state
 * (secProgress, currentMessage, progress arc and shown flag) once the animation ends. onViewReady
 * must create mediaPluginAnimHelper and the progress drawable before any callback or showMedia
 * call uses them, and onDestroyView detaches the receiver and listener it attached.
 */
package com.weltatix.jike.bu.media.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.bu.media.domain.Progress
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.util.showConfirmDialog
import animation.DecorationUtils
import animation.ScaleAnimation
import app.common.BusManager
import transform.RoundedCornersTransformation
import app.logging.LogForest
import app.logging.withTag
import app.util.ReceiverUtils
import app.util.setDisallowParentIntercept
import app.util.setTintedImageResource
import com.jakewharton.rxbinding3.view.clicks
import media.playback.MediaListenerAdapter
import media.playback.MediaPlayerHolder
import media.playback.RadioModeManager
import route.Navigator
import app.media.state.UgcMessageHolder
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.media.state.MediaBundle
import app.media.state.MediaContextHolder
import app.media.state.MediaItem
import app.media.state.UgcMessageWithSenderHolder
import page.BasePage
import app.media.ui.BroadcastPlayTracker
import app.media.ui.MediaAdapter
import app.media.ui.MediaExpandController
import app.media.ui.MediaModeSwitcher
import app.media.ui.ProgressArcDrawable
import app.api.ContentApi
import app.api.OtherApi
import app.feed3.PlayPauseIcon
import collections.replace
import app.theme.dip
import app.theme.dipFloatToPx
import app.theme.getColorCompat
import ui.binding.FragmentMediaPluginBinding
import app.rxlifecycle.bindObservable
import app.image2.ImageLoader
import org.greenrobot.eventbus.Subscribe
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import app.view.animation.slideOutDown
import app.toast.ToastAlert

class MediaPluginFragment : BasePage() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentMediaPluginBinding::class.java)
    lateinit var mediaPluginAnimHelper: MediaExpandController
    private val logger = LogForest.withTag("MediaPlugin")
    /**
     * Changed only through updateMediaPanelShown, so listener hears every transition exactly once.
     */
    private var isMediaPanelShown: Boolean = false
    /**
     * Called with the new shown state only when isMediaPanelShown actually changes.
     */
    private var listener: ((Boolean) -> Unit)? = null
    private val mediaPlayer = MediaPlayerHolder.getPlayer()
    private val playButtonHelper = PlayPauseIcon()

    /**
     * Set only when the player reports a Progress; while null, the seek view is disabled on touch
     * and drags show no time label.
     */
    private var secProgress: Progress? = null

    /**
     * Loaded asynchronously in setupPreviousButton; showMedia compares its id with the incoming
     * param to decide whether controls need rebinding.
     */
    private var currentMessage: UgcMessage? = null
    private lateinit var circleProgressDrawable: ProgressArcDrawable
    private val binding: FragmentMediaPluginBinding by bindingDelegate
    private val playlist = MediaAdapter()

    /**
     * Built on first access from showMedia's non-third-channel branch, so binding must already
     * exist; toggling it reloads the playlist from the server.
     */
    private val playlistAdapterLazy by lazy {
        MediaModeSwitcher(binding).apply {
            onToggled = {
                fetchPlaylist()
            }
        }
    }
    private val broadcastPlayTracker = BroadcastPlayTracker()

    fun setIsMediaPanelShownListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    /**
     * With a null param the play icon is bound to the view; later calls with a real param skip
     * that and keep the existing binding.
     */
    private fun setupPlayControls(param: MediaParam?) {
        if (param == null) {
            playButtonHelper.bindView(binding.ivMediaPlay, coreActivity.getColorCompat(2131100371))
        }
        binding.ivMediaPlay.clicks()
            .bindObservable(this@MediaPluginFragment)
            .subscribe {
                // The icon is toggled before the check below, so isPlaying() reads the new state
                // and the pause event is tracked only when this click paused.
                playButtonHelper.togglePlaying()
                mediaPlayer.play()
                if (!playButtonHelper.isPlaying()) {
                    trackEvent("broadcast_pause_click")
                }
            }

        setupPreviousButton(param)

        binding.ivMediaNext.clicks()
            .bindObservable(this@MediaPluginFragment)
            .subscribe {
                mediaPlayer.setAutoPlay(false)
                if (playlist.isSingleItem()) {
                    mediaPlayer.setVolume(0f)
                } else {
                    // playAdjacent returns null when there is no neighbour, in which case nothing
                    // is shown.
                    val mediaContext = playlist.playAdjacent(true)
                    if (mediaContext != null) {
                        showMedia(mediaContext, true)
                    }
                }
                trackEvent("broadcast_next_click")
            }

        DecorationUtils.press(binding.ivMediaPrevious, ScaleAnimation())
        DecorationUtils.press(binding.ivMediaNext, ScaleAnimation())
    }

    /**
     * The previous button has two roles: with no param or in third-channel mode it skips back;
     * otherwise it becomes a collect toggle for the fetched message.
     */
    @SuppressLint("AutoDispose")
    private fun setupPreviousButton(param: MediaParam?) {
        if (param == null || RadioModeManager.isCurrentRadioModeIsThirdChannel) {
            binding.ivMediaPrevious.setTintedImageResource(R.drawable.ic_media_skip_back_filled_t, 2131100371)
            binding.ivMediaPrevious.setOnClickListener {
                if (playlist.isSingleItem()) {
                    mediaPlayer.setVolume(0f)
                } else {
                    playlist.playAdjacent(false)
                }
            }
            return
        }

        // Until this request completes the button keeps whatever click listener it had before; the
        // button fades in only once the message arrives.
        ContentApi.getMessage(param.id(), param.type())
            .bindObservable(this@MediaPluginFragment)
            .subscribe {
                currentMessage = it
                refreshCollectIcon()
                fadeIn(binding.ivMediaPrevious)
                binding.ivMediaPrevious.setOnClickListener {
                    // The collected flag is flipped locally and the icon updated before the server
                    // call, whose result is not observed.
                    currentMessage?.let { c ->
                        c.collected = !c.collected
                        refreshCollectIcon()
                        trackEvent("broadcast_collect_click")
                        ContentApi.setMessageCollected(c, c.collected).subscribe()
                    }
                }
            }
    }

    private fun setupProgressView() {
        // The drawable is kept in circleProgressDrawable, which updatePlayState and hidePlayer
        // write to, so this must run before them.
        val drawable = ProgressArcDrawable(coreActivity, requireActivity().dipFloatToPx(2f))
        drawable.startAngle = -90f
        drawable.maxSweep = 360f
        drawable.primaryColorRes = 2131099696
        drawable.secondaryColorRes = 2131099690
        binding.progress.setImageDrawable(drawable)
        circleProgressDrawable = drawable

        binding.mediaProgressView.touchEvent = object : MediaBackgroundProgressView.TouchListener {
            // Becomes true only when a drag happens while secProgress is known; onCancel uses it
            // to decide whether to restore the views.
            var isPressed: Boolean = false

            // 毫秒转为 mm:ss，负数显示 00:00
            private fun formatTime(time: Long): String {
                if (time < 0L) {
                    return "00:00"
                }
                // Minutes are not capped at 59: 3723000 ms gives 3723 s, so 62 minutes and 3
                // seconds, shown as "62:03"; 125000 ms gives "02:05".
                val seconds = time / 1000
                val minute = seconds / 60
                val second = seconds % 60
                return String.format("%02d:%02d", minute, second)
            }

            override fun onTouchDown() {
                binding.mediaProgressView.setDisallowParentIntercept(true)
                // Scrubbing is allowed only after the player has reported progress for the current
                // item.
                binding.mediaProgressView.isEnabled = secProgress != null
            }

            override fun onClick() {
                if (!mediaPluginAnimHelper.isExpanded()) mediaPluginAnimHelper.toggle()
            }

            override fun onProgressChanged(progress: Float) {
                if (playButtonHelper.isPlaying()) {
                    mediaPlayer.setAutoPlay(false)
                }

                secProgress?.let {
                    isPressed = true
                    val duration = it.total
                    // With total 200000 and progress 0.5 the label reads "01:40/03:20".
                    binding.tvTime.text = formatTime((duration * progress).toLong()) + "/" + formatTime(duration)
                    // The action group is hidden while the time label is shown and is restored in
                    // onCancel.
                    binding.groupActionView.visibility = View.INVISIBLE
                    binding.tvTime.visibility = View.VISIBLE
                }
            }

            override fun onCancel() {
                binding.mediaProgressView.setDisallowParentIntercept(false)
                // Views are restored only if a drag actually showed the time label.
                if (isPressed) {
                    binding.groupActionView.visibility = View.VISIBLE
                    binding.tvTime.visibility = View.GONE
                    circleProgressDrawable.progress = binding.mediaProgressView.progress
                    mediaPlayer.setVolume(binding.mediaProgressView.progress)
                }
                isPressed = false
            }
        }
    }

    /**
     * Called again from showMedia whenever the message changes, so the icon tracks the current
     * radio mode.
     */
    private fun setupPlayerButtons() {
        if (!RadioModeManager.isCurrentRadioModeIsThirdChannel) {
            binding.btnPrev.setTintedImageResource(R.drawable.ic_basic_stop_live_t, 2131100371)
        } else {
            binding.btnPrev.setTintedImageResource(R.drawable.ic_basic_close_t, 2131100372)
        }

        binding.btnClose.setOnClickListener {
            RadioModeManager.clearState()
            // The mode flag is read after clearState has run, so its value after clearing decides
            // whether the list is cleared.
            hidePlayer(RadioModeManager.isCurrentRadioModeIsThirdChannel && playlist.isSingleItem())
            trackEvent("broadcast_off")
        }

        binding.btnNext.setOnClickListener {
            val activity = coreActivity
            val cancelText = getString(R.string.cancel)
            // Nothing happens on cancel; confirming hides the panel with clear set, which clears
            // the list and stops playback.
            activity.showConfirmDialog(
                "确定要清空播放列表吗？",
                "确认清空",
                cancelText,
                {
                    hidePlayer(true)
                }
            )
        }

        DecorationUtils.press(binding.btnNext, ScaleAnimation())
        ShapeBackgrounds.fillBuilderWithColor(2131099703)
            .withShadowRadius(2f)
            .applyTo(binding.audioBackgroundView)

        // Empty listeners make these layers consume taps so they do not reach views behind the
        // panel.
        binding.layLoading.setOnClickListener { }
        binding.layTop.layMedia.setOnClickListener {}
    }

    private fun setupPlaylist() {
        // A tap on a different item renders it with play=true and posts it on the bus as a
        // MediaContextHolder.
        playlist.setOnPlayListener {
            if (it == mediaPlayer.media) {
                mediaPlayer.setVolume(0f)
            } else {
                showMedia(it, true)
                BusManager.post(MediaContextHolder(it))
            }
        }
        playlist.setOnQueueEnd {
            // Cases are checked in order: an empty or single-item queue hides and clears; an
            // expanded panel only stops showing play and calls clear2(false) but stays visible;
            // otherwise the panel hides without clearing.
            when {
                playlist.getMediaList().isEmpty() -> hidePlayer(true)
                playlist.isSingleItem() -> {
                    hidePlayer(true)
                }
                mediaPluginAnimHelper.isExpanded() -> {
                    updatePlayState(false)
                    playlist.clear2(false)
                }
                else -> {
                    hidePlayer(false)
                }
            }
        }
        binding.recycler.adapter = playlist
        // Kept invisible until showMedia fades it in.
        binding.layMediaContainer.visibility = View.INVISIBLE
    }

    private fun trackEvent(eventName: String) {
        // Does nothing when the player has no current media.
        val mediaContext = MediaPlayerHolder.getPlayer().media ?: return
        TrackBuilder.createFromContext(requireActivity()).clickEvent(eventName)
            .contentInfo {
                contentId = mediaContext.id
                contentType = ContentType.ORIGINAL_POST
                content = mediaContext.audio.title
                // Missing topic ids and types are sent as empty strings.
                refId = (mediaContext.param.topic?.id).orEmpty()
                refType = mediaContext.param.topic?.type().orEmpty()
            }
            .track()
    }

    /**
     * Shows the loading layer on subscribe; it is faded out again by the player listener when
     * playback starts or changes state.
     */
    private fun fetchPlaylist() {
        OtherApi.fmPlaylist(RadioModeManager.source)
            .doOnSubscribe {
                fadeIn(binding.layLoading)
            }
            .bindObservable(this@MediaPluginFragment)
            .subscribe {
                // Items with no audio or with audio that fails isValid() are dropped before the
                // queue is replaced.
                val mediaContexts = it.data
                    .filter { t -> t.audio != null && t.audio.isValid() }
                    .map { message ->
                        MediaContext(
                            message.audio,
                            MediaParam(message)
                        )
                    }
                playlist.replaceQueue(mediaContexts)
            }
    }

    private val playerListener = object : MediaListenerAdapter() {
        override fun onStart(mediaContext: MediaContext) {
            // Clearing secProgress disables scrubbing until progress for the new item arrives.
            secProgress = null
            logger.info { "onStop" }
            fadeOut(binding.layLoading)
            // The tracker is switched to the new item and then cleared.
            broadcastPlayTracker.switchMedia(coreActivity, mediaContext)
            broadcastPlayTracker.clear()
        }

        override fun onPlayStateChanged(mediaContext: MediaContext, isPlaying: Boolean) {
            // Every play-state change re-renders through showMedia, which also updates the play
            // icon and playlist highlight.
            showMedia(mediaContext = mediaContext, play = isPlaying)
            fadeOut(binding.layLoading)
            logger.info { "onPlay: ${mediaContext.audio.title} $isPlaying" }

            if (isPlaying) {
                // The tracker is switched only when playback starts, not on pause.
                broadcastPlayTracker.switchMedia(coreActivity, mediaContext)
            }
        }

        override fun onError(mediaContext: MediaContext, progress: Progress) {
            secProgress = progress
            circleProgressDrawable.progress = progress.getProgress()
            binding.mediaProgressView.progress = progress.getProgress()
        }

        override fun onComplete() {
            // The arc is reset before advancing so the next item starts from zero.
            secProgress = null
            circleProgressDrawable.progress = 0f
            playlist.playAdjacent(true, true)
            logger.info { "onComplete" }
        }
    }

    private val intentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The stop broadcast hides the panel with defaults: the list is kept but playback
            // stops and radio state is cleared.
            if (isMediaPanelShown) {
                hidePlayer()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        // The receiver and player listener are attached before any UI setup so no callback is
        // missed; both are detached in onDestroyView.
        ReceiverUtils.registerReceiverSafely(coreActivity, intentReceiver, IntentFilter("com.weltatix.jike.action.MEDIA_STOP"))
        mediaPlayer.addListener(playerListener)

        // Must be assigned before the setup calls, whose click and queue-end callbacks read it.
        mediaPluginAnimHelper = MediaExpandController(binding)

        setupPlaylist()
        setupPlayerButtons()
        setupPlayControls(null)

        // Runs before showMedia below, since updatePlayState writes to the drawable created here.
        setupProgressView()
        val mediaContext = MediaPlayerHolder.getPlayer().media
        // Restores the panel for media that was already loaded before this view existed.
        if (mediaContext != null) {
            showMedia(mediaContext = mediaContext, play = mediaPlayer.isPlaying(mediaContext.param))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ReceiverUtils.unregisterReceiverSafely(coreActivity, intentReceiver)
        // Removing the listener stops player callbacks from touching views of a destroyed binding.
        mediaPlayer.removeListener(playerListener)
    }

    @Subscribe
    fun onEvent(holder: UgcMessageHolder) {
        // Events posted by this fragment itself are ignored, as are all events in third-channel
        // mode.
        if (holder.source != this && !RadioModeManager.isCurrentRadioModeIsThirdChannel) {
            // The icon is refreshed only when updateSelf reports that the held message changed.
            if (currentMessage?.updateSelf(holder.message) == true) {
                refreshCollectIcon()
            }
        }
    }

    @Subscribe
    fun onEvent(mediaItem: MediaItem) {
        if (mediaItem.state == MediaItem.MediaItemState.CompletedState) {
            // hidePlayer defers its reset to the end of its animation, so the lines below still
            // run immediately after it.
            if (playlist.isSingleItem())
                hidePlayer(true, true)
            fadeOut(binding.layLoading)
            playlist.playAdjacent(true, false)

            // 从播放列表中移除该条目
            val currentList = playlist.getMediaList()
            // Removes the finished item from the list returned by getItems(), then passes its old
            // index to notifyItemRemoved.
            val index = currentList.indexOfFirst { mc -> mc.id == mediaItem.mediable.id() }
            // indexOfFirst returns -1 when the finished item is not in the list, in which case
            // nothing is removed.
            if (index >= 0) {
                currentList.removeAt(index)
                playlist.notifyItemRemoved(index)
            }
        }
    }

    @Subscribe
    fun onEvent(holder: MediaContextHolder) {
        // Progress is cleared for every incoming item, even when it is not enqueued.
        secProgress = null
        if (!RadioModeManager.isCurrentRadioModeIsThirdChannel) return
        // Items are appended only in third-channel mode and while the panel is collapsed.
        if (mediaPluginAnimHelper.isExpanded()) return
        playlist.enqueue(holder.mediaContext)
    }

    @Subscribe
    fun onEvent(holder: UgcMessageWithSenderHolder) {
        // Guards run in order: wrong mode, empty radio playlist, then a full list; each stops
        // before anything is added.
        if (!RadioModeManager.isCurrentRadioModeIsThirdChannel) {
            ToastAlert.showMessage("电台模式下无法下一首播放")
            return
        }
        if (RadioModeManager.playlist.isEmpty()) {
            return
        }
        if (RadioModeManager.isFull()) {
            ToastAlert.showMessage("播放列表已满，无法添加更多歌曲")
            return
        }
        val message = holder.message
        // A message without audio is ignored without a toast.
        message.audio?.let {
            val mediaContext = MediaContext(
                it,
                MediaParam(message)
            )

            playlist.enqueue(mediaContext)
            ToastAlert.showMessage("成功添加到播放列表")
        }
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    fun onEvent(bundle: MediaBundle) {
        // Compared before assigning so the change can still be detected below.
        val isModeChanged = RadioModeManager.mode != bundle.index
        RadioModeManager.mode = bundle.index
        playlist.restoreQueue()

        // While the panel is hidden, a non-empty source name is announced as playback starting.
        if (!isMediaPanelShown) {
            val sourceName = bundle.source?.first
            if (!sourceName.isNullOrEmpty()) {
                ToastAlert.showMessage("开始播放:${bundle.source?.first}")
            }
        }

        // In third-channel mode a bundle for the same mode only restores the queue and does not
        // reload.
        if (!isModeChanged && RadioModeManager.isCurrentRadioModeIsThirdChannel) return

        showSwitchToast(bundle)
        // When the mode changes while visible, the panel slides out without stopping playback and
        // the queue loads after the animation ends.
        if (isModeChanged && isMediaPanelShown) {
            hidePlayer(isMediaStop = false) { loadQueue(bundle) }
        } else {
            mediaPluginAnimHelper.refreshItems()
            loadQueue(bundle)
        }
    }

    /**
     * Must run before loadQueue, which overwrites RadioModeManager.source with the new name and
     * would make the comparison always equal.
     */
    private fun showSwitchToast(bundle: MediaBundle) {
        val sourceName = bundle.source?.first
        if (sourceName != RadioModeManager.source && isMediaPanelShown && sourceName != null) {
            ToastAlert.showMessage("已切换至$sourceName")
        }
    }

    private fun loadQueue(bundle: MediaBundle) {
        val list = bundle.mediaList
        // A null or empty list leaves the queue, label and source untouched.
        if (!list.isNullOrEmpty()) {
            bundle.source?.let {
                val (source, uri) = it
                RadioModeManager.source = source
                binding.tvTopic.text = source
                binding.tvTopic.clicks()
                    .bindObservable(this@MediaPluginFragment)
                    .subscribe {
                        openSourceUrl(uri)
                    }
            }
            RadioModeManager.mediaList.replace(list)
            RadioModeManager.mediaList.firstOrNull()?.let {
                // If the first item is already the player's media it is rendered directly;
                // otherwise it is posted as a MediaContextHolder.
                if (MediaPlayerHolder.getPlayer().media == it) {
                    showMedia(it, true)
                } else {
                    BusManager.post(MediaContextHolder(it))
                }
            }
        }
    }

    private fun openSourceUrl(uri: String) {
        Navigator.openUrl(coreActivity, uri)
    }

    /**
     * All reset work runs in the slide-out completion callback, so state stays as-is until the
     * animation finishes; andThen runs last, after the reset.
     */
    private fun hidePlayer(clear: Boolean = false, isMediaStop: Boolean = true, andThen: (() -> Unit)? = null) {
        slideOutDown(binding.layMediaContainer) {
            playlist.clear2(clear)
            if (isMediaStop) {
                mediaPlayer.stop()
                RadioModeManager.clearState()
            }

            secProgress = null
            currentMessage = null
            updateMediaPanelShown(false)
            binding.maskView.visibility = View.GONE
            circleProgressDrawable.progress = 0f

            mediaPluginAnimHelper.reset()
            binding.layMediaContainer.visibility = View.GONE
            // Resetting the translation lets the next fadeIn show the panel at its rest position.
            binding.layMediaContainer.translationY = 0f

            andThen?.invoke()
        }
    }

    private fun updateMediaPanelShown(shown: Boolean) {
        if (shown != isMediaPanelShown) {
            isMediaPanelShown = shown
            listener?.invoke(shown)
        }
    }

    private fun refreshCollectIcon() {
        // Does nothing until setupPreviousButton has loaded a message.
        currentMessage?.let {
            val tint = if (it.collected) {
                2131099690
            } else {
                2131100371
            }
            binding.ivMediaPrevious.setTintedImageResource(R.drawable.ic_basic_collect_filled_t, tint)
        }
    }

    private fun updatePlayState(play: Boolean) {
        playButtonHelper.setPlaying(play, true)
        // Pausing resets the progress arc to zero; playing leaves it to progress updates.
        if (!play) {
            circleProgressDrawable.progress = 0f
        }
    }

    private fun showMedia(mediaContext: MediaContext, play: Boolean) {

        val audio = mediaContext.audio
        binding.tvTitle.text = audio.title
        binding.tvAuthor.text = audio.author
        // A null currentMessage never equals the param id, so the first item always rebinds
        // controls.
        if (currentMessage?.id() != mediaContext.param.id()) {
            setupPlayerButtons()
            setupPlayControls(mediaContext.param)
        }
        playlist.play(mediaContext, play)
        updatePlayState(play)
        ImageLoader.forFragment(this)
            .load(audio.thumbnailPicUrl())
            .transform(RoundedCornersTransformation(coreActivity, dipFloatToPx(coreActivity, 2f)))
            .into(binding.ivMediaCover)

        ShapeBackgrounds.newElevationBuilder().applyTo(binding.ivMediaCover)
        // When expanded, a tap opens the post's detail page; when collapsed it only expands the
        // panel.
        binding.layerCover.clicks()
            .bindObservable(this@MediaPluginFragment)
            .subscribe {
                when {
                    mediaPluginAnimHelper.isExpanded() -> {
                        Navigator.openUrl(coreActivity, "${getString(2131886570)}://page.jk/originalPost/${mediaContext.id}")
                        trackEvent("broadcast_enter_detail_click")
                    }
                    else -> mediaPluginAnimHelper.toggle()
                }
            }

        if (!RadioModeManager.isCurrentRadioModeIsThirdChannel) {
            val playList = playlist.getMediaList()
            // Picks the item after the current one, wrapping to the first: with three items and
            // current index 2, index 3 is out of range so the first item is used; an index of -1
            // gives 0.
            val it = if (playList.isNullOrEmpty()) {
                null
            } else {
                val nextIndex = playlist.indexOfCurrent() + 1
                if (nextIndex in 0..playList.lastIndex) {
                    playList[nextIndex]
                } else {
                    playlist.getMediaList().first()
                }
            }
            playlistAdapterLazy.bind(it)
        } else {
            val topic = mediaContext.param.topic
            if (topic == null) {
                binding.tvTopic.text = "正在播放"
                binding.tvTopic.setOnClickListener(null)
            } else {
                binding.tvTopic.text = topic.content
                binding.tvTopic.clicks()
                    .bindObservable(this@MediaPluginFragment)
                    .subscribe { topic.onTopicClick() }
            }

            // Scrolls only for indexes above 0, so the first item or an unknown index leaves the
            // list where it is.
            val currentIndex = playlist.indexOfCurrent()
            if (currentIndex > 0) {
                binding.recycler.smoothScrollToPosition(currentIndex)
            }
        }

        // The panel is faded in only on the hidden-to-shown transition, which also notifies the
        // listener.
        if (!isMediaPanelShown) {
            updateMediaPanelShown(true)
            fadeIn(binding.layMediaContainer)
        }
    }

    /**
     * Builds the topic page link from a string resource and the topic id and opens it.
     */
    private fun Topic.onTopicClick() {
        val uri = "${getString(2131886570)}://page.jk/topic/$id"
        Navigator.openUrl(coreActivity, uri)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_media_plugin

    override val isEventEnabled: Boolean
        get() = true
}
