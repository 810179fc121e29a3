/*
 * Holds one viewer's live room state and the stream player shared with the view. State starts as
 * IDLE, and init starts a load that sets PREPARE. The server's answer comes back on the main
 * thread into onRoom; a failure sets ERROR. onRoom maps the room's status, plays or pauses the
 * player, and publishes a new state. The view drives pause, resume and release; onCleared stops
 * the pending load and frees the player.
 */
package xd

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import live.stream.LiveStreamPlayer
import pn.LiveNoticeApi

/**
 * A viewer's live room: loads the room from the server, maps its status (LIVING plays the stream, PAUSED shows the
 * host away, FINISHED ends the show) and drives the stream's player.
 */
class LiveAudienceViewModel(private val liveId: String) : ViewModel() {
    private val state = MutableLiveData(LiveAudienceState(LiveAudienceStatus.IDLE))
    private val player = LiveStreamPlayer()
    private val disposables = CompositeDisposable()

    init {
        load()
    }

    fun state(): LiveData<LiveAudienceState> = state

    fun player(): LiveStreamPlayer = player

    fun setTextureView(view: TextureView) = player.setSurface(view)

    fun pause() {
        player.pause()
        // The `!!` holds because state is created with a value and every write sets a non-null
        // one.
        state.value = state.value!!.copy(isPlaying = false)
    }

    fun resume() {
        val room = state.value!!.room
        // With no room yet (still loading or failed), resume loads again. Otherwise it reapplies
        // the last room as it was received, without asking the server anew.
        if (room == null) load() else onRoom(room)
    }

    fun release() {
        player.release()
        state.value = state.value!!.copy(isPlaying = false)
    }

    private fun load() {
        state.value = LiveAudienceState(LiveAudienceStatus.PREPARE)
        // A failure without a message shows a fixed fallback text.
        disposables.add(LiveNoticeApi.getLive(liveId).observeOn(AndroidSchedulers.mainThread()).subscribe({ onRoom(it) }, {
            state.value = LiveAudienceState(LiveAudienceStatus.ERROR, errorMessage = it.message ?: "直播间加载失败")
        }))
    }

    private fun onRoom(room: LiveRoom) {
        // "PAUSED" maps to PAUSED and pauses the player. Any other value besides "LIVING", unknown
        // ones included, ends the show as FINISH.
        val status = when (room.status) {
            "LIVING" -> LiveAudienceStatus.STREAMING
            "PAUSED" -> LiveAudienceStatus.PAUSED
            else -> LiveAudienceStatus.FINISH
        }
        if (status == LiveAudienceStatus.STREAMING) player.play(room.liveUrl) else player.pause()
        // isPlaying is read from the player after play or pause. The new state also drops any
        // earlier error text.
        state.value = LiveAudienceState(status, room, isPlaying = player.isPlaying)
    }

    override fun onCleared() {
        // Disposing the load keeps a late answer from writing state after the model is cleared.
        disposables.clear()
        player.release()
    }

    class Factory(private val liveId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(LiveAudienceViewModel(liveId))!!
    }
}
