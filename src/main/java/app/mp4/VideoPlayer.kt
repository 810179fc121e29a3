/*
 * Plays a VideoUrl on a lazily built ExoPlayer and passes state, size, first-frame, error and
 * position events to a Listener. play() stores the url and listener and starts a VideoSourceLoader
 * whose callback creates the player and prepares the media. It also keeps a resume position that
 * is applied when the first video size arrives. A player listener posts a main-thread runnable
 * that reports the position each second while the player is ready and playing, and asks for audio
 * focus whenever playWhenReady changes. Audio focus is held by registering a listener with
 * ServiceLocator.audio and dropped by a 100 ms timer, which any new request cancels.
 */
package app.mp4

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import app.services.ServiceLocator
import app.bridge.api.ProgressControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import app.player.PlayerContextHolder
import io.reactivex.Observable
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import app.logging.LogForest
import app.video2.VideoUrl
import app.util.RxUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class VideoPlayer(private val host: Context) {
    /**
     * Created on demand by getOrCreatePlayer and set back to null by release, so the next use
     * builds a fresh instance.
     */
    private var player: ExoPlayer? = null
    /**
     * Cached by createController and cleared by reset and release, so the next getController wraps
     * whatever player exists then.
     */
    private var controller: PlaybackControls? = null
    private var videoUrl: VideoUrl? = null
    private var mediaLoader: VideoSourceLoader? = null
    /**
     * Desired mute state; it sets the volume at once and again when a new player is built.
     */
    private var muted: Boolean = false
    /**
     * True after the focus listener reported a loss, which lets the next requestAudioFocus
     * register the same listener again.
     */
    private var focusPaused: Boolean = false
    private var audioFocusListener: ProgressControl.FocusChangedListener? = null
    private var videoListener: Listener? = null
    /**
     * Pending 100 ms timer that releases audio focus; requestAudioFocus and each new schedule
     * cancel it first.
     */
    private var progressTask: io.reactivex.disposables.Disposable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until toggleRepeat runs, so play applies the VideoUrl's repeat flag only if
     * neither play nor the controller has set repeat before.
     */
    private var repeatEnabled: Boolean? = null
    /**
     * Resume position in milliseconds, or TIME_UNSET when no seek is pending.
     */
    private var pendingSeekPosition: Long = TIME_UNSET

    /**
     * A null view detaches the surface from an existing player without creating one, while a real
     * view builds the player if needed.
     */
    fun setVideoView(view: TextureView?) {
        if (view == null) {
            player?.setVideoTextureView(null)
        } else {
            getOrCreatePlayer().setVideoTextureView(view)
        }
    }

    /**
     * Acts only on a change. Muting makes requestAudioFocus return early and schedules focus
     * release. Unmuting requests focus, which cancels any pending release.
     */
    fun toggleMute(mute: Boolean) {
        if (muted != mute) {
            muted = mute
            player?.volume = if (mute) 0f else 1f
            requestAudioFocus()
            if (muted) {
                scheduleFocusRelease()
            }
        }
    }

    fun getController(): PlaybackControls? {
        // Null while no player exists, because createController needs one to wrap.
        return controller ?: createController(player)
    }

    fun play(videoUrl: VideoUrl, videoListener: Listener) {
        this@VideoPlayer.videoUrl = videoUrl
        this@VideoPlayer.videoListener = videoListener
        if (repeatEnabled == null) {
            toggleRepeat(videoUrl.repeat)
        }
        // The success callback builds the player if none exists, sets the source and prepares it;
        // load failures go to whichever listener is current at that moment.
        mediaLoader = VideoSourceLoader(videoUrl, { source ->
            getOrCreatePlayer().let {
                it.setMediaSource(source)
                it.prepare()
            }
        }, {
            this@VideoPlayer.videoListener?.onError(it)
        }).apply {
            prepare()
        }
        // Only positions over 1000 ms are kept. For example, 800 starts from zero, while 5000 is
        // seeked to when onVideoSizeChanged first fires.
        pendingSeekPosition = TIME_UNSET
        videoUrl
            .position
            .takeIf { it > 1000L }
            ?.let { pendingSeekPosition = it }
        LogForest.tag("VideoPlayer").info("play $videoUrl")
    }

    fun release() {
        // The listener is cleared first so that nothing reaches it during teardown. Progress posts
        // stop before the player is detached from its surface and released.
        videoListener = null
        controller?.release()
        controller = null
        handler.removeCallbacks(progressRunnable)
        scheduleFocusRelease()
        player?.let { player ->
            LogForest.tag("VideoPlayer").info("release $videoUrl")
            player.setVideoTextureView(null)
            player.clearVideoSurface()
            player.release()
            this@VideoPlayer.player = null
        }
    }

    /**
     * Creates the player if needed, so calling this from play can build it before any source is
     * ready.
     */
    private fun toggleRepeat(repeat: Boolean) {
        // repeat mode 1 repeats the current item, 0 turns repeating off
        getOrCreatePlayer().repeatMode = if (repeat) 1 else 0
        repeatEnabled = repeat
    }

    /**
     * Returns without reposting when the player, url or positionKey is missing, and that ends the
     * loop. A position in the last second reports 0: with duration 60000 and position 59500, 0 is
     * sent, so a video that is nearly done resumes from the start.
     */
    private fun reportProgress(player: ExoPlayer?, url: VideoUrl?, runnable: Runnable){
        player ?: return
        val videoUrl = url ?: return
        if (videoUrl.positionKey == null) return
        val pos = player.currentPosition.let { if (it > player.duration - 1000) 0L else it }
        videoUrl.positionKey?.let { videoListener?.onVideoFrameRendered(it, pos) }
        handler.postDelayed(runnable, 1_000)
        LogForest.debug("video is playing pos $pos url ${videoUrl.url}")
    }

    /**
     * Does nothing without a player, while muted or when playback is not requested. Otherwise it
     * cancels a pending release, then registers the listener if it is new or if focus was lost
     * earlier. An already registered, unpaused listener is left as it is.
     */
    fun requestAudioFocus() {
        val player = this@VideoPlayer.player
        if (player == null || muted || !player.playWhenReady) {
            return
        }
        cancelProgressTask()
        var result = true
        if (audioFocusListener == null) {
            audioFocusListener = object : ProgressControl.FocusChangedListener {
                // A loss sets focusPaused. On a gain or while muted the controller gets
                // setSpeed(4), and otherwise setBufferSize(4).
                override fun onFocusChanged(result: Boolean) {
                    focusPaused = result.not()
                    LogForest.tag("VideoPlayer").info("audio focus change: $result")
                    if (result || muted) {
                        getController()?.setSpeed(4)
                    } else {
                        getController()?.setBufferSize(4)
                    }
                }
            }
        } else if (focusPaused) {
            focusPaused = false
        } else {
            result = false
        }
        if (result) {
            LogForest.tag("VideoPlayer").info("request audio focus ")
            ServiceLocator.audio.addFocusListener(audioFocusListener!!)
        }
    }

    /**
     * Stops playback but keeps the player; dropping the controller makes the next getController
     * wrap it anew.
     */
    fun reset() {
        player?.let { player ->
            LogForest.tag("VideoPlayer").info("reset $videoUrl")
            player.stop()
        }
        controller = null
    }

    private fun createController(player: ExoPlayer?): PlaybackControls? {
        controller = player?.let {
            // The state callback schedules focus release for every state except 4; repeat and mute
            // changes come back through toggleRepeat and toggleMute.
            PlayerWrapper(it, ::toggleRepeat, { newState ->
                if (newState != 4) {
                    scheduleFocusRelease()
                }
            }, ::toggleMute)
        }
        return controller
    }

    /**
     * Replaces any pending timer, so the last call wins, and releases focus on the main thread
     * after 100 ms unless requestAudioFocus cancels it first.
     */
    private fun scheduleFocusRelease() {
        cancelProgressTask()
        progressTask = Observable.just(Any())
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    releaseAudioFocus()
                }
    }

    private fun cancelProgressTask() {
        progressTask?.let {
            it.dispose()
            progressTask = null
        }
    }

    private fun releaseAudioFocus() {
        // No-op when nothing is registered; clearing the field makes the next request create a new
        // listener.
        val listener = audioFocusListener ?: return
        LogForest.tag("VideoPlayer")
                .info("abandon audio focus")
        ServiceLocator.audio.removeFocusListener(listener)
        audioFocusListener = null
    }

    private fun createRenderersFactory(context: Context) = RenderersFactory(context)

    /**
     * Built once and cached in player. setAudioAttributes passes false for focus handling, so
     * audio focus is handled only through ServiceLocator.audio here.
     */
    private fun getOrCreatePlayer(): ExoPlayer {
        return this@VideoPlayer.player ?: ExoPlayer.Builder(host, createRenderersFactory(host))
                .setTrackSelector(DefaultTrackSelector(host, AdaptiveTrackSelection.Factory()))
                .setLoadControl(DefaultLoadControl.Builder()
                        .setPrioritizeTimeOverSizeThresholds(false)
                        .build())
                .build()
                .also { player ->
                    player.addListener(object : Player.Listener {
                        @Deprecated("ExoPlayer 2 form")
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            // A state is forwarded only when it differs from the last one seen.
                            // Progress posts are always cancelled and restarted only while ready
                            // and playing, so at most one loop runs at a time.
                            if (lastPlaybackState != playbackState) {
                                lastPlaybackState = playbackState
                                videoListener?.onDroppedFrames(playbackState)
                            }
                            handler.removeCallbacks(progressRunnable)
                            // 3 is the ready state
                            if (playbackState == 3 && playWhenReady) {
                                handler.post(progressRunnable)
                            }
                            // lastPlayWhenReady starts as null, so the first callback always
                            // requests focus.
                            if (lastPlayWhenReady != playWhenReady) {
                                lastPlayWhenReady = playWhenReady
                                requestAudioFocus()
                            }
                        }
                        // 0 matches no ExoPlayer state, so the first real state is always
                        // forwarded.
                        private var lastPlaybackState = 0
                        private var lastPlayWhenReady: Boolean? = null

                        /**
                         * Called when an error occurs.
                         *
                         * @param error The error.
                         */
                        override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
                            // When a local video path exists, a description of the file's boxes is
                            // reported to the player context asynchronously, along with the error.
                            videoUrl?.takeUnless { it.isVideoPathEmpty }
                                    ?.videoPath
                                    ?.apply {
                                        RxUtils.createAsync {
                                            PlayerContextHolder.videoPlayerContext.onError(PlaybackException("boxes: ${Mp4BoxParser.describeFile(this)}", error))
                                        }.subscribe()
                                    }
                            // When prepareIfSupported returns true the listener hears nothing.
                            // Otherwise the cause is unwrapped by error type and forwarded, and
                            // errors of other classes are not reported.
                            if (mediaLoader?.prepareIfSupported() != true) {
                                val ex: Exception? = when (error) {
                                    // 0 is a source error, 1 a renderer error
                                    is ExoPlaybackException -> when (error.type) {
                                        0 -> error.sourceException
                                        1 -> error.rendererException
                                        else -> error.unexpectedException
                                    }
                                    else -> null
                                }
                                ex?.apply {
                                    videoListener?.onError(this)
                                }
                            }
                        }

                        /**
                         * Called when the size of the video is changed.
                         *
                         * @param videoSize The new size of the video.
                         */
                        override fun onVideoSizeChanged(videoSize: VideoSize) {
                            videoListener?.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio)
                            // The pending position is applied once; later size changes find
                            // TIME_UNSET and skip the seek.
                            seekToPendingPosition()
                        }

                        override fun onRenderedFirstFrame() {
                            videoListener?.onFirstFrame()
                        }
                    })
                    if (muted) {
                        player.volume = 0f
                    }
                    player.setAudioAttributes(AudioAttributes.DEFAULT, false)
                    player.setHandleAudioBecomingNoisy(true)
                    this.player = player
                }
    }

    private fun seekToPendingPosition() {
        if (pendingSeekPosition != TIME_UNSET) {
            getOrCreatePlayer().seekTo(pendingSeekPosition)
            pendingSeekPosition = TIME_UNSET
        }
    }

    /**
     * Refers to itself through this field so that reportProgress reposts the same instance, which
     * removeCallbacks can then cancel.
     */
    private val progressRunnable: Runnable = Runnable { reportProgress(player, videoUrl, progressRunnable) }

    /**
     * Replaces the default video renderers with one CodecVideoRenderer.
     */
    class RenderersFactory(context: Context) : DefaultRenderersFactory(context) {
        override fun buildVideoRenderers(
            context: Context,
            extensionRendererMode: Int,
            mediaCodecSelector: MediaCodecSelector,
            enableDecoderFallback: Boolean,
            eventHandler: Handler,
            eventListener: VideoRendererEventListener,
            allowedVideoJoiningTimeMs: Long,
            out: ArrayList<Renderer>
        ) {
            out.add(CodecVideoRenderer(context, mediaCodecSelector, allowedVideoJoiningTimeMs,
                    enableDecoderFallback, eventHandler, eventListener))
        }

        private class CodecVideoRenderer(
            context: Context,
            mediaCodecSelector: MediaCodecSelector,
            allowedJoiningTimeMs: Long,
            enableDecoderFallback: Boolean,
            eventHandler: Handler,
            eventListener: VideoRendererEventListener
        ) : MediaCodecVideoRenderer(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback,
                eventHandler, eventListener, 50) {
            /**
             * Returning true for every codec makes the renderer release and re-create the codec on
             * a surface change instead of switching the output surface in place.
             */
            override fun codecNeedsSetOutputSurfaceWorkaround(codecName: String) = true
        }
    }

    companion object {
        /**
         * Long.MIN_VALUE + 1, the value ExoPlayer uses for an unset time, here meaning that no
         * seek is pending.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
