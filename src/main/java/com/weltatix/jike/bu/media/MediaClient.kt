/*
 * Drives playback in MediaService from the client side by binding to it and exchanging Messenger
 * messages. Outgoing commands carry a what code and a Bundle, and replies arrive on a main-looper
 * Handler that updates the playing flag and notifies listeners. Commands issued before the binding
 * completes are queued in pendingActions and replayed in order once onServiceConnected runs. A new
 * MediaContext is stored, the service is bound, and a resolved URL is sent to it, while passing
 * the same context again toggles play and pause. Audio focus is requested when playback starts,
 * and a becoming-noisy receiver pauses playback.
 */
package com.weltatix.jike.bu.media

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.api.MediaUrlRequests
import app.bridge.api.ProgressControl
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.MediaProcessionResponse
import com.weltatix.jike.bu.media.domain.Progress
import app.common.BusManager
import app.feed2.TopicItem
import io.reactivex.disposables.Disposable
import app.logging.LogForest
import app.logging.error
import media.playback.MediaListener
import media.playback.MediaPlayer2
import app.services.ServiceLocator
import app.media.state.MediaItem
import app.toast.ToastAlert
import app.media.ui.MediaNotifier
import app.util.app
import app.util.ReceiverUtils

/**
 * 负责服务端和客户端之间的通信
 */
class MediaClient : MediaPlayer2 {
    companion object

    private var serviceMessenger: Messenger? = null //发送到服务端的信息
    private var replyMessenger: Messenger? = null //服务端回复信息传递到的地方
    private var bound = false // 播放服务绑定状态
    private var mediaContext: MediaContext? = null // 当前播放的媒体
    private var playing = false // 服务端传递上来的播放状态
    //为 true 时播放完成交由服务端处理，不回调监听
    private var deferComplete = false
    /**
     * Notification for the current media. show(isPlaying) mirrors the play state, and
     * stopAndRelease cancels it and drops it.
     */
    private var mediaPlayer: MediaNotifier? = null
    private var noisyReceiver: BroadcastReceiver? = null
    private var audioFocusListener: ProgressControl.FocusChangedListener? = null
    private var ignoreFocusLoss = false //失去音频焦点后置为 true，下次播放时重新请求焦点
    /**
     * While false, changeMedia rejects new media. pause sets it false when unbound, and unbind
     * sets it false too. It returns to true on connect, on disconnect, or 1500 ms after unbind.
     */
    private var accepting = true
    /**
     * URL lookup for the latest media. It is disposed before a new lookup starts, so an older
     * result never reaches the service.
     */
    private var processingTask: Disposable? = null

    //服务连接延迟时，先缓存操作
    private val pendingActions = mutableListOf<() -> Unit>()

    private fun debug(message: String = "") {
        LogForest.tag("JMedia").debug(message)
    }

    /**
     * Runs the action at once when bound. Otherwise the action waits in pendingActions for the
     * next connection. unbindState does not clear that list.
     */
    private fun runOrQueue(action: () -> Unit) {
        if (bound) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            debug()
            // Re-reads the context that changeMedia put in the store, overwriting the in-memory
            // field.
            mediaContext = ServiceLocator.store.get("mediaContext", MediaContext::class.java)
            accepting = true
            bound = true
            serviceMessenger = Messenger(service)
            // Replies are handled on the main looper. This handler's Messenger is attached as
            // replyTo to every outgoing message.
            replyMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        201 -> {
                            //视频播放状态 播放、暂停
                            playing = msg.data.getBoolean("mediaPlaying", false)
                            val audioLoss = msg.data.getBoolean("audioLoss", false)
                            onPlayStateChanged(playing, audioLoss)
                        }
                        202 -> {
                            //视频播放进度
                            mediaContext?.let { context ->
                                msg.data.classLoader = javaClass.classLoader
                                val mediaProgress: Progress = msg.data.getParcelable("mediaProgress") ?: Progress()
                                listeners.forEach { it.onError(context, mediaProgress) }
                            }
                        }
                        203 -> {
                            //停止 + 释放资源 + 关闭服务
                            playing = false
                            // stopAndRelease also unbinds and stops the service, so no context is
                            // current afterwards.
                            stopAndRelease()
                        }
                        204 -> {
                            //视频播放完成
                            playing = false
                            notifyComplete()
                        }
                    }
                }
            })
            // The replay must come after the messengers are assigned. Otherwise sendMessage would
            // find a null serviceMessenger and silently skip the send.
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            debug()
            //播放服务是被系统摧毁的，直接退出
            accepting = true
            unbindState()
        }
    }

    /**
     * With deferComplete set through setMuted(true), completion goes back to the service as what
     * 105 and listeners are not told.
     */
    private fun notifyComplete() {
        debug()
        if (deferComplete) {
            runOrQueue { sendMessage(105, Bundle()) }
        } else {
            listeners.forEach { it.onComplete() }
        }
    }

    /**
     * Publishes the state on the bus, to listeners and to the notifier, then manages audio focus.
     * Example: on focus loss, onFocusChanged(false) sets ignoreFocusLoss and sends a pause with
     * audioLoss true. The 201 reply then arrives with audioLoss true, so the focus listener is
     * kept. On the next play report, ignoreFocusLoss is cleared and focus is requested again.
     */
    private fun onPlayStateChanged(isPlaying: Boolean, audioLoss: Boolean) {
        debug("isPlaying $isPlaying audioLoss $audioLoss")
        mediaContext?.apply {
            BusManager.post(MediaItem(param, if (isPlaying) MediaItem.MediaItemState.UploadingState else MediaItem.MediaItemState.PendingState))
            listeners.forEach { it.onPlayStateChanged(this, isPlaying) }
        }
        mediaPlayer?.show(isPlaying)
        if (isPlaying) {
            // 首次播放或失去焦点后恢复播放时请求音频焦点
            var doRequest = true
            if (audioFocusListener == null) {
                audioFocusListener = object : ProgressControl.FocusChangedListener {
                    override fun onFocusChanged(hasFocus: Boolean) {
                        debug("audio focus command: $hasFocus")
                        // Gaining focus resumes through sendPlay. Losing focus pauses with
                        // audioLoss true, so the listener survives the pause that follows.
                        ignoreFocusLoss = !hasFocus
                        if (hasFocus) {
                            sendPlay()
                        } else {
                            setAutoPlay(true)
                        }

                    }
                }
            } else {
                if (ignoreFocusLoss) {
                    ignoreFocusLoss = false
                } else {
                    doRequest = false
                }
            }

            if (doRequest) {
                debug("request audio focus")
                audioFocusListener?.apply {
                    ServiceLocator.audio.addFocusListener(this)
                }
            }

        } else {
            // A pause caused by focus loss keeps the listener so focus can return. Any other pause
            // releases it.
            if (!audioLoss) {
                abandonAudioFocus()
            }
        }
    }

    /**
     * Only clears the fields. Calling unbindService is left to unbind.
     */
    private fun unbindState() {
        debug()
        if (bound) {
            bound = false
            serviceMessenger = null
            replyMessenger = null
        }
    }

    /**
     * Listeners are notified first, while mediaContext is still set. Then the service is unbound
     * and stopped, and the notifier, stored context, noisy receiver and focus listener are
     * cleared.
     */
    private fun stopAndRelease() {
        debug()
        mediaContext?.apply {
            BusManager.post(MediaItem(param, MediaItem.MediaItemState.FailedState))
            listeners.forEach { it.onStart(this) }
        }
        unbind()
        app.stopService(Intent(app, MediaService::class.java))
        mediaPlayer?.cancel()
        mediaPlayer = null
        mediaContext = null
        ServiceLocator.store.remove("mediaContext")
        noisyReceiver?.apply {
            ReceiverUtils.unregisterReceiverSafely(app, this)
        }
        noisyReceiver = null

        abandonAudioFocus()
    }

    private fun sendPlay() {
        debug()
        runOrQueue { sendMessage(101, Bundle()) }
    }

    /**
     * When serviceMessenger is null the send is skipped silently. A RemoteException is only
     * logged.
     */
    private fun sendMessage(what: Int, bundle: Bundle) {
        try {
            val message = Message.obtain(null, what)
            message.data = bundle
            message.replyTo = replyMessenger
            serviceMessenger?.send(message)
        } catch (e: RemoteException) {
            LogForest.error(t = e)
        }
    }

    /**
     * headerMap goes through putSerializable, so its type must be Serializable.
     */
    private fun sendMessageWithResponse(what: Int, response: MediaProcessionResponse) {
        try {
            val bundle = Bundle()
            bundle.putString("url", response.url)
            bundle.putSerializable("headerMap", response.headerMap)
            val message = Message.obtain(null, what)
            message.data = bundle
            message.replyTo = replyMessenger
            serviceMessenger?.send(message)
        } catch (e: RemoteException) {
            LogForest.error(t = e)
        }
    }

    /**
     * The listener is nulled, so the next play report builds a new one and requests focus again.
     */
    private fun abandonAudioFocus() {
        audioFocusListener?.apply {
            debug("abandon audio focus")
            ServiceLocator.audio.removeFocusListener(this)
            audioFocusListener = null
        }
    }

    /**
     * Assigning null does nothing. A non-null value goes through changeMedia.
     */
    override var media: MediaContext?
        get() = mediaContext
        set(value) {
            value?.let { changeMedia(it) }
        }

    /**
     * True only when bound, when the item equals the current context's param, and when the service
     * last reported playing.
     */
    override fun isPlaying(mediable: TopicItem): Boolean {
        return mediaContext?.let {
            bound && mediable == it.param && playing
        } ?: false
    }

    /**
     * The flag is stored as deferComplete, which only decides whether completion is routed to the
     * service or to the listeners.
     */
    override fun setMuted(muted: Boolean) {
        deferComplete = muted
    }

    override fun setVolume(volume: Float) {
        runOrQueue {
            val bundle = Bundle()
            bundle.putFloat("seekProgress", volume)
            sendMessage(106, bundle)
        }
    }

    /**
     * Binds MediaService with BIND_AUTO_CREATE. If it is not yet bound, accepting stays false
     * until onServiceConnected.
     */
    override fun pause() {
        debug()
        if (!bound) {
            accepting = false
        }
        app.bindService(Intent(app, MediaService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Does nothing when not bound. The shared handler restores accepting after 1500 ms, so media
     * changes in that window are rejected.
     */
    fun unbind() {
        debug()
        if (bound) {
            accepting = false
            unbindState()
            app.unbindService(serviceConnection)
            ServiceLocator.handler.postDelayed(Runnable {
                accepting = true
            }, 1500L)
        }
    }

    /**
     * addListener skips duplicates, so each listener hears each event once.
     */
    private val listeners = mutableListOf<MediaListener>()
    override fun addListener(listener: MediaListener) {
        debug()
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: MediaListener) {
        debug()
        listeners.remove(listener)
    }

    //通知服务端暂停播放
    override fun setAutoPlay(autoPlay: Boolean) {
        debug()
        runOrQueue {
            val bundle = Bundle()
            // audioLoss 表示此次暂停由失去音频焦点引起
            bundle.putBoolean("audioLoss", autoPlay)
            sendMessage(102, bundle)
        }
    }

    /**
     * When not accepting, the request is dropped, and FailedState is posted only if no context is
     * current. The same context toggles through play. A different context marks the old item
     * failed, stores the new one and binds the service. It then queues a URL lookup whose result
     * is sent as what 101, and a failed lookup posts CompletedState and shows a toast.
     */
    private fun changeMedia(newMedia: MediaContext) {
        if (!accepting) {
            //未在接收状态时直接发布失败事件
            if (mediaContext == null) {
                BusManager.post(MediaItem(newMedia.param, MediaItem.MediaItemState.FailedState))
            }
            return
        }
        debug()
        if (newMedia == mediaContext) {
            play()
        } else {
            //发布失败事件，结束上一个媒体的状态
            mediaContext?.apply {
                BusManager.post(MediaItem(param, MediaItem.MediaItemState.FailedState))
            }
            mediaContext = newMedia
            ServiceLocator.store.put("mediaContext", newMedia)
            mediaPlayer = MediaNotifier(app, newMedia.audio)
            //绑定播放服务
            pause()
            runOrQueue {
                //准备新的播放数据
                processingTask?.dispose()
                processingTask = MediaUrlRequests.getMediaUrl2(newMedia.param)
                        .doOnNext { sendMessageWithResponse(101, it) }
                        .doOnError {
                            //失败
                            BusManager.post(MediaItem(newMedia.param, MediaItem.MediaItemState.CompletedState))
                            ToastAlert.showAppResource(R.string.message_media_extract_failed)
                        }
                        .subscribe({ }, { })
            }
        }
        //注册监听
        if (noisyReceiver == null) {
            noisyReceiver = object : BecomingNoisyReceiver() {
                override fun onBecomingNoisy() {
                    setAutoPlay(false)
                }
            }
            ReceiverUtils.registerReceiverSafely(app, noisyReceiver!!, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        }
    }

    /**
     * Pauses the current item if it is playing, otherwise sends play. Nothing happens without a
     * current context.
     */
    override fun play() {
        debug()
        mediaContext?.param?.also {
            if (isPlaying(it)) {
                //正在播放则暂停
                setAutoPlay(false)
            } else {
                sendPlay()
            }
        }
    }

    /**
     * Local cleanup runs in stopAndRelease once a 203 reply arrives.
     */
    override fun stop() {
        debug()
        runOrQueue {
            sendMessage(103, Bundle())
        }
    }
}
