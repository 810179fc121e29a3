/*
 * A foreground Android service that plays one remote audio stream with a single MediaPlayer,
 * driven mainly over a Messenger. Each incoming message goes to ServiceHandler, which records
 * msg.replyTo as the client and dispatches to prepare, start, pause, stop, query, restart or seek;
 * start intents with a command extra reach the same start and pause methods. Preparation is
 * asynchronous: preparePlayback keeps the Bundle in pendingBundle, and onPrepared sets prepared
 * and calls startPlayback, which runs a one-second timer reporting Progress. Results go back to
 * the client as integer-coded messages, and the prepared flag gates starting, restarting and
 * stopping.
 */
package com.weltatix.jike.bu.media

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import androidx.core.app.NotificationCompat
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.Progress
import com.weltatix.jike.util.NotificationHelper
import media.playback.MediaSupport
import io.reactivex.disposables.Disposable
import app.util.ReceiverUtils
import app.util.AndroidUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.theme.getColor
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 播放服务
 */
class MediaService : Service() {
    /**
     * Created in onCreate and released in onDestroy; the same instance is reused for every track
     * through reset in preparePlayback.
     */
    private lateinit var player: MediaPlayer
    /**
     * True only from onPrepared until stop, reset, onError, or an IllegalStateException caught in
     * isPlaying.
     */
    private var prepared = false
    /**
     * Replaced by the replyTo of each handled message and cleared on unbind; while null, every
     * notify method sends nothing.
     */
    private var client: Messenger? = null
    private var progressSubscription: Disposable? = null
    /**
     * The last bundle whose data source was accepted. startPlayback re-prepares from it when not
     * prepared, and onUnbind uses it to decide on rebinding. Only stopPlayback clears it.
     */
    private var pendingBundle: Bundle? = null
    /**
     * The handler holds its own reference to the service, which onDestroy nulls so that messages
     * arriving later are ignored.
     */
    private val serviceHandler = ServiceHandler(this)
    private val messenger = Messenger(serviceHandler)
    /**
     * One Progress object is refilled on each tick instead of allocating a new one.
     */
    private val progress = Progress()
    private val deleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopPlayback()
        }
    }

    /**
     * Nulling after dispose makes repeated calls harmless and lets startPlayback begin with no
     * timer running.
     */
    private fun disposeProgressTimer() {
        progressSubscription?.dispose()
        progressSubscription = null
    }

    private fun handleCommand(intent: Intent?) {
        intent ?: return
        // 101 starts and 102 pauses without audio loss; a missing extra reads as 0 and, like any
        // other value, does nothing.
        when (intent.getIntExtra("commandExtra", 0)) {
            101 -> startPlayback()
            102 -> pausePlayback(false)
        }
    }

    private fun createPlayer() {
        player = MediaPlayer()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
    }

    override fun onBind(intent: Intent): IBinder {
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        createPlayer()
        ReceiverUtils.registerReceiverSafely(this, deleteReceiver, IntentFilter("com.weltatix.jike.action.MEDIA_STOP"))
        NotificationHelper.createChannel(this, "media")
        // The notification id depends on MediaSupport.isSupported, so onDestroy cancels both ids.
        startForeground(if (MediaSupport.isSupported()) 2001 else 2002, NotificationCompat.Builder(this, "media")
                .setColor(getColor(this, R.color.selectedItem))
                .setSmallIcon(R.drawable.ic_notification)
                .build())
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceHandler.setService(null)
        player.release()
        ReceiverUtils.unregisterReceiverSafely(this, deleteReceiver)
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.apply {
            cancel(2002)
            cancel(2001)
        }
        disposeProgressTimer()
        AndroidUtil.killProcessDelayed(AndroidUtil.findProcessId(this, ":media"))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleCommand(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        client = null
        // return true to allow onRebind
        return pendingBundle != null
    }

    private fun isPlaying(): Boolean {
        // player.isPlaying can throw IllegalStateException in some player states; clearing
        // prepared makes later calls treat the player as unprepared.
        return try {
            prepared && player.isPlaying
        } catch (e: IllegalStateException) {
            // player is in an invalid state
            prepared = false
            false
        }
    }

    fun preparePlayback(bundle: Bundle) {
        // reset player
        prepared = false
        try {
            // reset returns the player to its idle state, so setDataSource is allowed even while a
            // previous track is playing.
            player.reset()
            player.setDataSource(applicationContext,
                    Uri.parse(bundle.getString("url")),
                    bundle.getSerializable("headerMap") as Map<String, String>)
            // Stored only after setDataSource succeeds, so a bundle that failed with IOException
            // is neither kept nor retried.
            pendingBundle = bundle
            player.setOnPreparedListener { onPrepared(it) }
            player.setOnCompletionListener { onCompletion(it) }
            player.setOnErrorListener { mp, what, extra -> onError(mp, what, extra) }
            player.setOnInfoListener { mp, what, extra -> onInfo(mp, what, extra) }
            player.setOnSeekCompleteListener { onSeekComplete(it) }
            // Returns at once; onPrepared later starts playback, or onError reports idle.
            player.prepareAsync()
        } catch (e: IOException) {
            Log.e("JMedia", e.toString())
            notifyIdle()
        }
    }

    fun pausePlayback(audioLoss: Boolean) {
        // The client hears about a pause only if something was playing, but the timer is stopped
        // either way.
        if (isPlaying()) {
            player.pause()
            notifyPlayState(false, audioLoss)
        }
        disposeProgressTimer()
    }

    fun queryState() {
        // With no stored bundle nothing is loaded, so the answer is idle; otherwise the client
        // learns whether the track is playing or paused.
        if (pendingBundle == null) {
            notifyIdle()
        } else {
            val isPlaying = isPlaying()
            notifyPlayState(isPlaying, false)
        }
    }

    fun restart() {
        // seekTo triggers onSeekComplete, which calls startPlayback, so restart also resumes a
        // paused track.
        if (prepared) player.seekTo(0)
    }

    fun startPlayback() {
        disposeProgressTimer()
        if (prepared) {
            player.start()
            notifyPlayState(true, false)
            // The interval emits on the main thread every second; onProgressTick sends only while
            // the player is playing.
            progressSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnNext { onProgressTick(it) }
                    .subscribe()
        } else {
            // When not yet prepared, the stored bundle is prepared again and onPrepared calls back
            // into this method; with no bundle nothing happens.
            pendingBundle?.also {
                preparePlayback(it)
            }
        }
    }

    fun stopPlayback() {
        // Cleared first so a later startPlayback cannot re-prepare and onUnbind returns false.
        pendingBundle = null
        if (prepared) {
            player.stop()
            prepared = false
            notifyIdle()
        }
        disposeProgressTimer()
    }

    private fun notifyCompleted() {
        client?.also {
            val completeMessage = Message.obtain(null, 204)
            try {
                it.send(completeMessage)
            } catch (e: RemoteException) {
                Log.e("JMedia", e.toString())
            }
        }
    }

    private fun notifyPlayState(mediaPlaying: Boolean, audioLoss: Boolean) {
        client?.also {
            val stateMessage = Message.obtain(null, 201)
            stateMessage.data = Bundle().apply {
                putBoolean("mediaPlaying", mediaPlaying)
                putBoolean("audioLoss", audioLoss)
            }
            try {
                it.send(stateMessage)
            } catch (e: RemoteException) {
                Log.e("JMedia", e.toString())
            }
        }
    }

    private fun notifyIdle() {
        client?.also {
            val idleMessage = Message.obtain(null, 203)
            try {
                it.send(idleMessage)
            } catch (e: RemoteException) {
                Log.e("JMedia", e.toString())
            }
        }
    }

    private class ServiceHandler constructor(mediaService: MediaService) : Handler() {
        private var service: MediaService? = mediaService

        fun setService(service: MediaService?) {
            this.service = service
        }

        override fun handleMessage(msg: Message) {
            service?.apply {
                // The most recent sender becomes the reply target for all later notifications.
                client = msg.replyTo
                val data = msg.data
                when (msg.what) {
                    // 101 with data loads a new track; an empty bundle means resume the current
                    // one.
                    101 -> if (!data.isEmpty) {
                        preparePlayback(data)
                    } else {
                        startPlayback()
                    }
                    102 -> pausePlayback(data.getBoolean("audioLoss"))
                    103 -> stopPlayback()
                    104 -> queryState()
                    105 -> restart()
                    106 -> {
                        val seekProgress = data.getFloat("seekProgress")
                        // Target position in milliseconds is duration times the fraction, capped
                        // at duration minus 1. For example, with duration 200000, a fraction of
                        // 0.5 gives 100000, and a fraction of 1.0 gives 200000, which is capped to
                        // 199999.
                        player.run { Math.min(duration * seekProgress, (duration - 1).toFloat()).toInt() }
                                .apply {
                                    player.seekTo(this)
                                }
                    }
                }
            }
        }
    }

    private fun onProgressTick(tick: Long) {
        if (isPlaying()) {
            // MediaPlayer reports both position and duration in milliseconds.
            progress.current = player.currentPosition.toLong()
            progress.total = player.duration.toLong()
            client?.also {
                val progressMessage = Message.obtain(null, 202)
                progressMessage.data = Bundle().apply {
                    putParcelable("mediaProgress", progress)
                }
                "JMedia".run { "onProgress:${progress.current} duration:${progress.total}" }
                try {
                    it.send(progressMessage)
                } catch (e: RemoteException) {
                    Log.e("JMedia", e.toString())
                }
            }
        }
    }

    private fun onSeekComplete(
            mediaPlayer: MediaPlayer
    ) {
        "JMedia".run { "on seek complete at ${mediaPlayer.currentPosition}" }
        // Every completed seek resumes playback, including seeks made while paused.
        startPlayback()
    }

    private fun onInfo(
            mediaPlayer: MediaPlayer,
            what: Int,
            extra: Int
    ): Boolean {
        "JMedia".run { "info what $what, extra: $extra" }
        // Returning false marks the info event as not handled.
        return false
    }

    private fun onError(
            mediaPlayer: MediaPlayer,
            errorCode: Int,
            extra: Int
    ): Boolean {
        Log.e("JMedia", "error what $errorCode, extra: $extra")
        // Returning true stops MediaPlayer from also calling the completion listener, so the
        // client receives only the idle message.
        prepared = false
        notifyIdle()
        return true
    }

    private fun onCompletion(
            mediaPlayer: MediaPlayer
    ) {
        // prepared stays true here, so a later startPlayback calls start on the completed player,
        // which plays again from the beginning.
        notifyCompleted()
    }

    private fun onPrepared(
            mediaPlayer: MediaPlayer
    ) {
        // Playback begins as soon as preparation finishes, with no separate start command.
        prepared = true
        startPlayback()
    }

    companion object
}
