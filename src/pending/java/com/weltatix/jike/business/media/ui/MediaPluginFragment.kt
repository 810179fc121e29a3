/*
 * A playback control bar that mirrors a shared media player and lets the user drive it through a
 * playlist adapter. Player callbacks feed progress into two progress views and route each started
 * track to showMedia, which fills in the labels, fades the container in and updates the play
 * state. Buttons, scrubbing and list clicks call back into the player or the adapter. EventBus
 * events and a stop broadcast add tracks or hide the bar. containerVisible and currentTime are
 * shared across these paths, and mediaPluginAnimHelper is set in initView, so initView must run
 * before any event or touch reads it.
 */
package com.weltatix.jike.business.media.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.business.media.MediaPlayerFactory
import com.weltatix.jike.business.media.Playlist
import com.weltatix.jike.business.media.SimpleMediaPlayerListener
import com.weltatix.jike.business.media.domain.MediaContext
import com.weltatix.jike.business.media.domain.MediaParam
import com.weltatix.jike.business.media.domain.MediaProgress
import com.weltatix.jike.business.media.event.MediaPlayEvent
import com.weltatix.jike.business.media.event.PlaylistAddEvent
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.DateUtils2
import com.weltatix.jike.core.util.GlobalBroadcastUtil
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.glide.request.ImageTarget
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.util.DialogUtil
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.widget.drawable.PlayButtonDrawable
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.view.ViewStyler

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip

/**
 * 音乐播放器控制条，包含播放控制与可展开的播放列表
 */
class MediaPluginFragment : BaseFragment() {

    @BindView(R.id.background)
    lateinit var background: View
    @BindView(R.id.groupAction)
    lateinit var groupAction: View
    @BindView(R.id.close)
    lateinit var close: View
    @BindView(R.id.maskView)
    lateinit var maskView: View
    @BindView(R.id.layMediaContainer)
    lateinit var layMediaContainer: ConstraintLayout
    @BindView(R.id.ivDelete)
    lateinit var ivDelete: View
    @BindView(R.id.tvMediaTitle)
    lateinit var tvMediaTitle: TextView
    @BindView(R.id.tvMediaArtist)
    lateinit var tvMediaArtist: TextView
    @BindView(R.id.ivMediaCover)
    lateinit var ivMediaCover: ImageView
    @BindView(R.id.ivMediaPrevious)
    lateinit var ivMediaPrevious: View
    @BindView(R.id.ivMediaNext)
    lateinit var ivMediaNext: View
    @BindView(R.id.ivMediaPlay)
    lateinit var ivMediaPlay: DaImageView
    @BindView(R.id.ivMediaProgress)
    lateinit var ivMediaProgress: CircleProgressView
    @BindView(R.id.mediaProgress)
    lateinit var mediaProgress: MediaBackgroundProgressView
    @BindView(R.id.ivTopic)
    lateinit var ivTopic: ImageView
    @BindView(R.id.tvTopic)
    lateinit var tvTopic: TextView
    @BindView(R.id.tvTime)
    lateinit var tvTime: TextView
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    /**
     * Built around layMediaContainer in initView, then read by the toggle callback, the touch
     * listener, hideContainer and onEvent(MediaPlayEvent).
     */
    private lateinit var mediaPluginAnimHelper: MediaPluginAnimHelper
    /**
     * Holds the topic GIF's animation once it has loaded, if the drawable is Animatable; until
     * then it stays null and updatePlayState's ?. calls skip it.
     */
    private var animatable: Animatable? = null
    private val logTag = "MediaPlugin"

    /**
     * True once showMedia has faded the container in; only the fade-out callback in hideContainer
     * sets it back to false.
     */
    private var containerVisible = false
    /**
     * Last progress from the player, cleared on prepare failure, completion and hide; a null value
     * disables scrubbing in onTouchStart.
     */
    private var currentTime: MediaProgress? = null

    private val player = MediaPlayerFactory.player()
    private val progressDrawable = PlayButtonDrawable()
    private val playlistAdapter = PlaylistAdapter()
    /**
     * Handles the MEDIA_STOP broadcast; it hides the bar without forcing a collapse, and only
     * while the container is shown.
     */
    private val intentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (containerVisible) {
                hideContainer(false)
            }
        }
    }

    /**
     * Added in onViewCreated and removed in onDestroyView, so these callbacks touch the bound
     * views only while the view exists.
     */
    private val playerListener = object : SimpleMediaPlayerListener {
        override fun onPrepareFail(media: MediaContext) {
            currentTime = null
        }

        override fun onPlayTimeChanged(media: MediaContext, time: MediaProgress) {
            currentTime = time
            // The ring and the background bar get the same progress fraction, which onRelease
            // later reads back from mediaProgress.
            ivMediaProgress.setProgress(time.progress)
            mediaProgress.setProgress(time.progress)
        }

        override fun onComplete() {
            currentTime = null
            ivMediaProgress.setProgress(0f)
            // Auto-advances in the same direction as the next button, which calls
            // playAdjacent(true).
            playlistAdapter.playAdjacent(true, true)
            Logger.get(logTag).log("onComplete")
        }

        override fun onPlay(media: MediaContext, contine: Boolean) {
            // The contine flag becomes the play state that showMedia passes to the adapter and to
            // updatePlayState.
            showMedia(media, contine)
            Logger.get(logTag).log("onPlay: ${media.audio.title} $contine")
        }
    }

    override fun getLayoutId() = R.layout.fragment_media_plugin

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must come before setupPlaylist and setupProgress, whose callbacks read the helper.
        mediaPluginAnimHelper = MediaPluginAnimHelper(layMediaContainer)
        setupPlaylist()
        setupTopicAndClear()
        setupButtons()
        setupProgress()
        close.clicks()
                .bindLifecycle(fragment())
                .subscribe {
                    // Closing forces a collapse only when the playlist holds a single item.
                    hideContainer(playlistAdapter.isSingle())
                }
        // 恢复当前媒体的显示
        MediaPlayerFactory.player().currentMedia()?.let {
            val playing = player.isPlaying(it.param)
            showMedia(it, playing)
        }
    }

    private fun setupTopicAndClear() {
        GlideRequests.with(activity())
                .load(GlobalImages.url("ic_mediaplayer_musicplayer_breathe", "gif"))
                .into(object : ImageTarget(ivTopic) {
                    override fun onResourceReady(resource: Any) {
                        // A GIF arrives as an Animatable drawable; it is started at once and kept
                        // so updatePlayState can pause it with playback.
                        val drawable = resource as Drawable
                        (drawable as? Animatable)?.let {
                            it.start()
                            animatable = it
                        }
                        ivTopic.setImageDrawable(drawable)
                    }
                })
        ivDelete.clicks()
                .bindLifecycle(fragment())
                .subscribe {
                    // Confirming calls hideContainer(true), which forces the adapter to collapse
                    // and stops the player.
                    DialogUtil.showConfirm(activity(), "确定要清空播放列表吗？", "确认清空", "取消", {
                        hideContainer(true)
                    })
                }
    }

    private fun setupPlaylist() {
        // An empty or single-item list hides the bar with a forced collapse. An expanded list only
        // shows the paused state and calls collapse(false). Any other case hides without forcing.
        playlistAdapter.onPlayToggle = {
            if (playlistAdapter.items.isEmpty()) {
                hideContainer(true)

            } else if (playlistAdapter.isSingle()) {
                hideContainer(true)

            } else if (mediaPluginAnimHelper.expanded) {
                updatePlayState(false)
                playlistAdapter.collapse(false)

            } else {
                hideContainer(false)
            }
        }
        playlistAdapter.onItemClick = {
            if (it == player.currentMedia()) {
                player.seekTo(0f)
            } else {
                showMedia(it, true)
                // This fragment's own onEvent(MediaPlayEvent) also receives the post; while the
                // helper is expanded it returns early, otherwise it adds the media to the adapter.
                EventBus.post(MediaPlayEvent(it))
            }
        }

        recyclerView.adapter = playlistAdapter

        // The container starts hidden; showMedia fades it in the first time a track plays.
        layMediaContainer.visibility = View.GONE
    }

    private fun setupProgress() {
        ivMediaProgress.setStartAngle(-90f)
        ivMediaProgress.setMaxSweep(360f)
        ivMediaProgress.setPathBackgroundColor(R.color.jike_background_gray)
        ivMediaProgress.setPathForegroundColor(R.color.jike_yellow)

        mediaProgress.setTouchEvent(object : MediaBackgroundProgressView.TouchListener {

            private var moved = false

            override fun onTouchStart() {
                // Scrubbing is refused until the player has reported a progress value.
                mediaProgress.isEnabled = currentTime != null
            }

            override fun onClick() {
                mediaPluginAnimHelper.expand()
            }

            override fun onProgressChanged(progress: Float) {
                // Dragging pauses playback by simulating a tap on the play button, which toggles
                // both the drawable and the player; onRelease does not resume.
                if (progressDrawable.isPlaying) {
                    ivMediaPlay.performClick()
                }
                val time = currentTime ?: return
                moved = true
                val duration = time.duration
                // The label shows the dragged position against the total; a duration of 240000 at
                // progress 0.25 gives formatTime(60000) over formatTime(240000).
                tvTime.text = "${formatTime((duration.toFloat() * progress).toLong())}/${formatTime(duration)}"
                // While dragging, the time label replaces the action buttons; onRelease swaps them
                // back.
                groupAction.visibility = View.INVISIBLE
                tvTime.visibility = View.VISIBLE
            }

            override fun onRelease() {
                // A plain tap sets no moved flag, so it only expands through onClick and never
                // seeks.
                if (moved) {
                    groupAction.visibility = View.VISIBLE
                    tvTime.visibility = View.GONE
                    // The ring is synced to where the finger was released, then the player seeks
                    // to the same fraction.
                    ivMediaProgress.setProgress(mediaProgress.progress)
                    player.seekTo(mediaProgress.progress)
                    moved = false
                }
            }

            private fun formatTime(time: Long): String {
                // An empty formatted string falls back to "00:00".
                return DateUtils2.format(time, "mm:ss").takeIf { it.isNotEmpty() } ?: "00:00"
            }
        })
    }

    private fun setupButtons() {
        ivMediaPlay.setImageDrawable(progressDrawable)
        ivMediaPlay.setNightCallback {
            progressDrawable.setIconColor(activity().color(R.color.jike_text_dark_gray))
        }
        // The sizes are converted from dp to pixels (3, 13 and 4 dp); activity!! throws if the
        // fragment is detached.
        val buttonPadding = activity!!.dip(3)
        val buttonWidth = activity!!.dip(13)
        val buttonHaifWidth = activity!!.dip(4)
        progressDrawable.setDimensions(buttonPadding.toFloat(), buttonWidth.toFloat(), buttonHaifWidth.toFloat())
        ivMediaPlay.clicks()
                .bindLifecycle(fragment())
                .subscribe {
                    // The drawable flips at once, before the player reacts; a later onPlay
                    // callback sets it again through updatePlayState.
                    progressDrawable.toggle()
                    player.togglePlay()
                }
        ivMediaPrevious.clicks()
                .bindLifecycle(fragment())
                .subscribe {
                    // With a single item, previous and next both restart the current track.
                    if (playlistAdapter.isSingle()) {
                        player.seekTo(0f)
                    } else {
                        playlistAdapter.playAdjacent(false)
                    }
                }
        ivMediaNext.clicks()
                .bindLifecycle(fragment())
                .subscribe {
                    if (playlistAdapter.isSingle()) {
                        player.seekTo(0f)
                    } else {
                        playlistAdapter.playAdjacent(true)
                    }
                }
    }

    private fun showMedia(it: MediaContext, continu: Boolean) {
        tvMediaTitle.text = it.audio.title
        tvMediaArtist.text = it.audio.author
        GlideRequests.with(activity())
                .load(it.audio.thumbnailPicUrl())
                .transform(BlurTransform(activity()))
                .into(ivMediaCover)
        ViewStyler.roundedCorners()
                .applyTo(ivMediaCover)
        // 相关话题
        tvTopic.text = it.param.topic?.content?.takeIf { it.isNotEmpty() } ?: "正在播放"

        if (!containerVisible) {
            containerVisible = true
            layMediaContainer.fadeIn()
        }

        playlistAdapter.play(it, continu)
        val index = playlistAdapter.currentPosition()
        // Positions of zero or below skip the scroll.
        if (index > 0) {
            recyclerView.scrollToPosition(index)
        }
        updatePlayState(continu)
    }

    private fun updatePlayState(playing: Boolean) {
        // The second argument is passed as true on every call here.
        progressDrawable.setPlaying(playing, true)
        if (playing) {
            animatable?.start()
        } else {
            animatable?.stop()
        }
        // A paused state also clears the ring, so pausing from the expanded list shows no
        // progress.
        if (!playing) {
            ivMediaProgress.setProgress(0f)
        }
    }

    private fun hideContainer(force: Boolean) {
        // All cleanup waits for the fade-out to finish, so containerVisible stays true, and the
        // receiver can still fire, during the animation.
        layMediaContainer.fadeOut {
            // An empty list always collapses, even when force is false.
            val collapse = force || playlistAdapter.items.size < 1
            playlistAdapter.collapse(collapse)
            player.stop()
            currentTime = null
            containerVisible = false
            maskView.visibility = View.GONE
            ivMediaProgress.setProgress(0f)
            mediaPluginAnimHelper.expand(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each registration here is undone in onDestroyView, so events and broadcasts stop once
        // the view is gone.
        EventBus.register(this)
        GlobalBroadcastUtil.register(activity(), intentReceiver, IntentFilter("com.weltatix.jike.action.MEDIA_STOP"))
        player.addListener(playerListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
        GlobalBroadcastUtil.unregister(activity(), intentReceiver)
        player.removeListener(playerListener)
    }

    @Subscribe
    fun onEvent(event: MediaPlayEvent) {
        // While the playlist is expanded, play events are not appended to the adapter.
        if (mediaPluginAnimHelper.expanded) return

        val media = event.media
        playlistAdapter.add(media)
    }

    @Subscribe
    fun onEvent(event: PlaylistAddEvent) {
        // Only appends to a playlist that already exists; with an empty Playlist the event is
        // ignored and no toast is shown.
        if (Playlist.items().isEmpty()) {
            return
        }
        if (Playlist.isFull()) {
            ToastUtil.show("播放列表已满，无法添加更多歌曲")
            return
        }
        val message = event.message()
        // Wraps the message's audio, plus a MediaParam built from the message, into the same
        // MediaContext shape that the adapter and showMedia use.
        val media = MediaContext(message.audio, MediaParam(message))
        playlistAdapter.add(media)
        ToastUtil.show("成功添加到播放列表")
    }
}
