/*
 * Exposes an ExoPlayer through PlaybackControls, replacing plain pause and start with a bitmask of
 * pause reasons. setBufferSize adds a bit and pauses the player, and setSpeed clears bits and
 * resumes only once no bits remain. Looping and muting are handed to the constructor callbacks.
 * Callbacks in listeners hear each change of playWhenReady that the player reports, while
 * callbacks in pendingListeners are called on every seekTo.
 */
package app.mp4

import android.annotation.SuppressLint
import io.reactivex.Observable
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * 封装视频Player。
 */
class PlayerWrapper(
        private val player: ExoPlayer,
        private val toggleRepeatModeFunc: (Boolean) -> Unit,
        private val onPauseListener: (Int) -> Unit,
        private val onMuteStateChanged: (Boolean) -> Unit
) : PlaybackControls {

    // 最近一次通知给监听者的 playWhenReady 状态
    private var playing: Boolean
    /**
     * Bitmask of active pause reasons; zero means playback may run, and that is all isPlaying
     * reports.
     */
    private var flags: Int = 0


    private val listeners: HashSet<(Boolean) -> Unit> = HashSet()
    private val pendingListeners: HashSet<(Boolean) -> Unit> = HashSet()

    init {
        playing = player.playWhenReady
        player.addListener(object : Player.Listener {
            @Deprecated("ExoPlayer 2 form")
            override fun onPlayerStateChanged(playWhenReady: Boolean, reason: Int) {
                // playing is updated only after every callback has run, so a repeated report of
                // the same value notifies nobody.
                if (playing != playWhenReady) {
                    listeners.forEach {
                        it.invoke(playWhenReady)
                    }
                    playing = playWhenReady
                }
            }

        })
    }

    override fun canPause(): Boolean = true

    override fun canSeekBackward(): Boolean = currentPosition > 1000

    override fun canSeekForward(): Boolean = currentPosition + 1000 < duration

    override fun getAudioSessionId(): Int {
        throw UnsupportedOperationException()
    }

    override fun getBufferPercentage(): Int = player.bufferedPercentage

    override fun getCurrentPosition(): Int = player.currentPosition.toInt()

    override fun getDuration(): Int = player.duration.toInt()

    override fun isPlaying(): Boolean = flags == 0

    override fun pause() {
        // to avoid mistake.
        throw IllegalStateException("Please use setBufferSize(flag) instead")
    }

    override fun setBufferSize(flag: Int) {
        // Example: setBufferSize(1) then setBufferSize(4) leaves flags at 5, and only setSpeed(1),
        // which also clears 4, brings it back to 0.
        flags = flags or flag
        player.playWhenReady = false
        onPauseListener(flag)
    }

    override fun reset() {
        seekTo(0)
        setSpeed(1)
    }

    override fun release() {
        listeners.clear()
        pendingListeners.clear()
    }

    @SuppressLint("CheckResult")
    override fun seekTo(msec: Int) {
        player.seekTo(msec.toLong())
        // fromIterable with no scheduler runs synchronously, so each callback gets the
        // playWhenReady value right after the seek call; the returned Disposable is ignored.
        Observable.fromIterable(pendingListeners).forEach {
            it(player.playWhenReady)
        }
    }

    override fun setMuted(muted: Boolean) = onMuteStateChanged(muted)

    override fun setLooping(looping: Boolean) = toggleRepeatModeFunc(looping)

    override fun setSpeed(flag: Int) {
        flags = flags and flag.inv()
        // 标记 1 和 2 还会分别清除附带的标记 4 和 8
        if (flag == 1) {
            flags = flags and 0x4.inv()
        } else if (flag == 2) {
            flags = flags and 0x8.inv()
        }

        // Resumes only when no other pause bit is left; with flags at 3, setSpeed(1) leaves 2 and
        // the player stays paused.
        if (isPlaying) {
            player.playWhenReady = true
        }
    }

    override fun start() {
        // to avoid mistake.
        throw IllegalStateException("Please use setSpeed(flag) instead")
    }

    override fun setOnErrorListener(callback: (Boolean) -> Unit) {
        // Callbacks are matched by instance in a HashSet, so removing one needs the same lambda
        // object that was added.
        listeners.remove(callback)
    }

    override fun setOnPreparedListener(callback: (Boolean) -> Unit) {
        pendingListeners.remove(callback)
    }

    override fun setOnSeekListener(callback: (Boolean) -> Unit) {
        listeners.add(callback)
    }

    override fun setOnCompletionListener(callback: (Boolean) -> Unit) {
        pendingListeners.add(callback)
    }

}
