package broadcast

import android.app.Activity
import android.content.Context
import android.view.TextureView
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weltatix.jike.bu.live.LiveForegroundService
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import live.stream.LiveStreamPusher
import pn.LiveNoticeApi

/**
 * The host's live room: the room created for the host counted down and started (Create), a room of the host loaded
 * by its id (Load), or none (Empty). It pushes the camera's stream (the pusher stand-in) while the room is live, tells
 * the server when the show starts and ends, and keeps the foreground service up while living.
 */
class LiveViewModel private constructor(private val liveId: String?, private val countdown: (suspend () -> Unit)?) : ViewModel() {
    private val state = MutableLiveData(LiveStateData(LiveState.IDLE))
    private val preparing = MutableLiveData(false)
    private val pusher = LiveStreamPusher()
    private val disposables = CompositeDisposable()
    private var context: Context? = null

    val stateData: LiveData<LiveStateData>
        get() = state

    val currentState: LiveStateData
        get() = state.value!!

    /** True while the countdown before the show runs. */
    val prepareFlag: LiveData<Boolean>
        get() = preparing

    val debugLog = LiveDebugLog()

    fun createRenderView(context: Context): View = TextureView(context).also { pusher.setPreview(it) }

    fun requestFocus(x: Float, y: Float) {
        pusher.focus(x, y)
        debugLog.log { "focus $x,$y" }
    }

    fun startRender() = pusher.startPreview()

    fun stopRender() = pusher.stopPreview()

    /** The screen observes the room: the first attach loads it, a later one (a recreated screen) keeps it. */
    fun attach(activity: Activity) {
        context = activity.applicationContext
        if (currentState.liveState != LiveState.IDLE || currentState.isLoading) return
        when {
            countdown != null -> request(LiveNoticeApi.getActiveLive()) {
                val room = it.live
                if (it.active && room != null) prepare(room, countdown)
                else emit(LiveStateData(LiveState.PREPARE, error = LiveError.PREPARE_ERROR, message = "没有待开始的直播"))
            }
            liveId != null -> request(LiveNoticeApi.getLive(liveId)) { onRoom(it) }
            else -> emit(LiveStateData(LiveState.ERROR, message = "直播间不存在"))
        }
    }

    /** Back on the screen: a paused show goes on. */
    fun resume() {
        val room = currentState.room ?: return
        if (currentState.liveState == LiveState.PAUSED) changeStatus(room, "start")
    }

    fun endLive() {
        currentState.room?.let { changeStatus(it, "end") }
    }

    private fun prepare(room: LiveRoom, countdown: suspend () -> Unit) {
        emit(LiveStateData(LiveState.PREPARE, room))
        preparing.value = true
        viewModelScope.launch {
            countdown()
            preparing.value = false
            changeStatus(room, "start")
        }
    }

    private fun changeStatus(room: LiveRoom, action: String) {
        debugLog.log { "$action ${room.id}" }
        request(LiveNoticeApi.changeLiveStatus(room.id, action)) { onRoom(room.copyWith(it)) }
    }

    private fun onRoom(room: LiveRoom) {
        val liveState = when (room.status) {
            "LIVING" -> LiveState.STREAMING
            "PAUSED" -> LiveState.PAUSED
            "FINISHED" -> LiveState.FINISH
            else -> LiveState.PREPARE
        }
        if (liveState == LiveState.STREAMING && !pusher.isPushing) {
            pusher.start(room.streamerExtraInfo?.livePushUrls?.firstOrNull())
            if (!pusher.isPushing) {
                return emit(LiveStateData(LiveState.ERROR, room, error = LiveError.AGORA_ERROR, message = "直播推流失败"))
            }
        }
        if (liveState == LiveState.STREAMING) context?.let { LiveForegroundService.startService(it, room.id) }
        if (liveState == LiveState.FINISH) {
            pusher.stop()
            context?.let { LiveForegroundService.stopService(it) }
        }
        emit(LiveStateData(liveState, room))
    }

    private fun <T : Any> request(call: Observable<T>, onResult: (T) -> Unit) {
        emit(currentState.copy(isLoading = true))
        disposables.add(call.observeOn(AndroidSchedulers.mainThread()).subscribe({ onResult(it) }, {
            emit(LiveStateData(LiveState.ERROR, currentState.room, message = it.message ?: "直播间加载失败"))
        }))
    }

    private fun emit(data: LiveStateData) {
        state.value = data
    }

    override fun onCleared() {
        disposables.clear()
        pusher.stop()
    }

    /** The host's room created for the host: counted down by the screen, then started. */
    class Create(private val countdown: suspend () -> Unit) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(LiveViewModel(null, countdown))!!
    }

    /** A room of the host by its id, as the live notification reopens it. */
    class Load(private val liveId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(LiveViewModel(liveId, null))!!
    }

    /** No room to show. */
    class Empty : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(LiveViewModel(null, null))!!
    }
}
