package app.mp4

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import app.services.ServiceLocator
import app.bridge.api.ProgressControl
import e9.f_2
import app.player.PlayerContextHolder
import io.reactivex.Observable
import h7.e2_2
import h7.i2_2
import h7.s2_2
import h7.y2_2
import app.logging.b_2
import i9.x_2
import i9.z_2
import j7.e_2
import app.video2.VideoUrl
import app.util.RxUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class VideoPlayer(private val host: Context) {
    private var player: y2_2? = null
    private var controller: PlaybackControls? = null
    private var videoUrl: VideoUrl? = null
    private var mediaLoader: VideoSourceLoader? = null
    private var muted: Boolean = false
    private var focusPaused: Boolean = false
    private var audioFocusListener: ProgressControl.FocusChangedListener? = null
    private var videoListener: Listener? = null
    private var progressTask: io.reactivex.disposables.Disposable? = null
    private val handler = Handler(Looper.getMainLooper())
    private var repeatEnabled: Boolean? = null
    private var pendingSeekPosition: Long = TIME_UNSET

    fun setVideoView(view: TextureView?) {
        if (view == null) {
            player?.z0(null)
        } else {
            getOrCreatePlayer().z0(view)
        }
    }

    fun toggleMute(mute: Boolean) {
        if (muted != mute) {
            muted = mute
            player?.A0(if (mute) 0f else 1f)
            requestAudioFocus()
            if (muted) {
                scheduleFocusRelease()
            }
        }
    }

    fun getController(): PlaybackControls? {
        // The controller is built lazily and stays null while no player exists.
        return controller ?: createController(player)
    }

    fun play(videoUrl: VideoUrl, videoListener: Listener) {
        this@VideoPlayer.videoUrl = videoUrl
        this@VideoPlayer.videoListener = videoListener
        // The url's repeat flag is applied only when repeat has never been set. After that,
        // toggleRepeat calls made through the controller win over later urls.
        if (repeatEnabled == null) {
            toggleRepeat(videoUrl.isRepeat)
        }
        mediaLoader = VideoSourceLoader(videoUrl, { source ->
            getOrCreatePlayer().let {
                it.u0(source)
                it.n0()
            }
        }, {
            this@VideoPlayer.videoListener?.onError(it)
        }).apply {
            prepare()
        }
        pendingSeekPosition = TIME_UNSET
        // The pending seek is cleared first so an earlier play's position never carries over.
        // Positions of 1000 ms or less are not restored at all.
        videoUrl
            .position
            .takeIf { it > 1000L }
            ?.let { pendingSeekPosition = it }
        b_2.b.m("VideoPlayer").j("play $videoUrl")
    }

    fun release() {
        videoListener = null
        controller?.release()
        controller = null
        handler.removeCallbacks(progressRunnable)
        // Focus is released through the delayed task, as elsewhere, rather than at once.
        scheduleFocusRelease()
        player?.let { player ->
            b_2.b.m("VideoPlayer").j("release $videoUrl")
            player.z0(null)
            player.d0()
            player.o0()
            this@VideoPlayer.player = null
        }
    }

    private fun toggleRepeat(repeat: Boolean) {
        // repeat mode 1 repeats the current item, 0 turns repeating off
        getOrCreatePlayer().w0(if (repeat) 1 else 0)
        repeatEnabled = repeat
    }

    private fun reportProgress(player: y2_2?, url: VideoUrl?, runnable: Runnable){
        player ?: return
        val videoUrl = url ?: return
        if (videoUrl.positionKey == null) return
        // A position within the last 1000 ms of the duration is reported as 0, so a finished video
        // starts over next time. For example, with a duration of 60000, position 59500 is reported
        // as 0 and 58000 is reported as 58000.
        val pos = player.currentPosition.let { if (it > player.duration - 1000) 0L else it }
        videoUrl.positionKey?.let { videoListener?.onVideoFrameRendered(it, pos) }
        // The runnable reposts itself every second. The loop stops when a state change or release
        // removes it, or when the url has no positionKey.
        handler.postDelayed(runnable, 1_000)
        b_2.b.n("video is playing pos $pos url ${videoUrl.url}")
    }

    fun requestAudioFocus() {
        val player = this@VideoPlayer.player
        if (player == null || muted || !player.h0()) {
            return
        }
        cancelProgressTask()
        var result = true
        // The listener is created once and registered only when new or after focus was lost.
        // Otherwise no second registration is made.
        if (audioFocusListener == null) {
            audioFocusListener = object : ProgressControl.FocusChangedListener {
                override fun onFocusChanged(result: Boolean) {
                    // A focus loss is remembered so that the next request registers again.
                    focusPaused = result.not()
                    b_2.b.m("VideoPlayer").j("audio focus change: $result")
                    // While muted, playback resumes even without focus.
                    if (result || muted) {
                        getController()?.resume(4)
                    } else {
                        getController()?.pause(4)
                    }
                }
            }
        } else if (focusPaused) {
            focusPaused = false
        } else {
            result = false
        }
        if (result) {
            b_2.b.m("VideoPlayer").j("request audio focus ")
            ServiceLocator.audio.addFocusListener(audioFocusListener!!)
        }
    }

    fun reset() {
        player?.let { player ->
            b_2.b.m("VideoPlayer").j("reset $videoUrl")
            player.B0()
        }
        // The controller is dropped so that the next getController builds one for the current
        // player.
        controller = null
    }

    private fun createController(player: y2_2?): PlaybackControls? {
        controller = player?.let {
            PlayerControls(it, ::toggleRepeat, { newState ->
                if (newState != 4) {
                    scheduleFocusRelease()
                }
            }, ::toggleMute)
        }
        return controller
    }

    private fun scheduleFocusRelease() {
        cancelProgressTask()
        // Focus is released after 100 ms on the main thread. requestAudioFocus cancels this task
        // first, so a quick mute and unmute keeps the listener registered.
        progressTask = Observable.just(Any())
                .z(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .J {
                    releaseAudioFocus()
                }
                .a()
    }

    private fun cancelProgressTask() {
        progressTask?.let {
            it.a()
            progressTask = null
        }
    }

    private fun releaseAudioFocus() {
        val listener = audioFocusListener ?: return
        b_2.b.m("VideoPlayer")
                .j("abandon audio focus")
        ServiceLocator.audio.removeFocusListener(listener)
        audioFocusListener = null
    }

    private fun createRenderersFactory(context: Context) = RenderersFactory(context)

    private fun getOrCreatePlayer(): y2_2 {
        return this@VideoPlayer.player ?: y2_2.b_2(host, createRenderersFactory(host))
                .c(f_2(host, e9.a_2.b_2()))
                .b(h7.k_2.a_2()
                        .b(false)
                        .a())
                .a()
                .also { player ->
                    player.c0(object : i2_2.e_2 {
                        override fun O(playWhenReady: Boolean, playbackState: Int) {
                            // The listener only hears about real state changes, not repeats of the
                            // same state.
                            if (lastPlaybackState != playbackState) {
                                lastPlaybackState = playbackState
                                videoListener?.onDroppedFrames(playbackState)
                            }
                            // Pending progress callbacks are removed before posting, so at most
                            // one progress loop runs.
                            handler.removeCallbacks(progressRunnable)
                            // 3 is the ready state
                            if (playbackState == 3 && playWhenReady) {
                                handler.post(progressRunnable)
                            }
                            // Focus is requested only when playWhenReady actually flips.
                            if (lastPlayWhenReady != playWhenReady) {
                                lastPlayWhenReady = playWhenReady
                                requestAudioFocus()
                            }
                        }
                        private var lastPlaybackState = 0
                        private var lastPlayWhenReady: Boolean? = null

                        /**
                         * Called when an error occurs.
                         *
                         * @param error The error.
                         */
                        override fun f0(error: e2_2) {
                            videoUrl?.takeUnless { it.isVideoPathEmpty }
                                    ?.videoPath
                                    ?.apply {
                                        RxUtils.createAsync {
                                            PlayerContextHolder.getInstance().onError(PlaybackException("boxes: ${VideoFileInspector.describeFile(this)}", error))
                                        }.a()
                                    }
                            // The error reaches the listener only when prepareIfSupported does not
                            // return true.
                            if (mediaLoader?.prepareIfSupported() != true) {
                                val ex: Exception? = when (error) {
                                    // 0 is a source error, 1 a renderer error
                                    is h7.q_2 -> when (error.d) {
                                        0 -> error.o()
                                        1 -> error.n()
                                        else -> error.p()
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
                        override fun b(videoSize: z_2) {
                            videoListener?.onVideoSizeChanged(videoSize.a, videoSize.b, videoSize.d)
                            // The stored position is applied on the first size callback and then
                            // cleared, so later size changes do not seek again.
                            seekToPendingPosition()
                        }

                        override fun f() {
                            videoListener?.onFirstFrame()
                        }
                    })
                    // toggleMute only touches an existing player, so a newly built player must
                    // take on the muted state here.
                    if (muted) {
                        player.A0(0f)
                    }
                    player.s0(e_2.f, false)
                    player.t0(true)
                    this.player = player
                }
    }

    private fun seekToPendingPosition() {
        if (pendingSeekPosition != TIME_UNSET) {
            getOrCreatePlayer().y(pendingSeekPosition)
            pendingSeekPosition = TIME_UNSET
        }
    }

    /**
     * The runnable reads player and videoUrl when it runs, not when it is created.
     */
    private val progressRunnable: Runnable = Runnable { reportProgress(player, videoUrl, progressRunnable) }

    class RenderersFactory(context: Context) : h7.m_2(context) {
        override fun h(
            context: Context,
            extensionRendererMode: Int,
            mediaCodecSelector: a8.q_2,
            enableDecoderFallback: Boolean,
            eventHandler: Handler,
            eventListener: x_2,
            allowedVideoJoiningTimeMs: Long,
            out: ArrayList<s2_2>
        ) {
            out.add(CodecVideoRenderer(context, mediaCodecSelector, allowedVideoJoiningTimeMs,
                    enableDecoderFallback, eventHandler, eventListener))
        }

        private class CodecVideoRenderer(
            context: Context,
            mediaCodecSelector: a8.q_2,
            allowedJoiningTimeMs: Long,
            enableDecoderFallback: Boolean,
            eventHandler: Handler,
            eventListener: x_2
        ) : i9.i_2(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback,
                eventHandler, eventListener, 50) {
            override fun o1(codecName: String) = true
        }
    }

    companion object {
        /**
         * Marks that no seek is pending.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
