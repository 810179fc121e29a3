/*
 * Holds radio-mode state: a numeric mode, the playlist and its source, and a list of MediaContexts
 * mirrored from a database store. The list is read from the store once at init, and store writes
 * are fire-and-forget calls that leave it unchanged.
 */
package media.playback

import app.rxlifecycle.PreferenceProperty
import app.util.RxUtils
import collections.replace
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.model.room.RgAppDatabase
import media.store.MediaContextStore
import java.util.concurrent.CopyOnWriteArrayList

object RadioModeManager {
    private val dao: MediaContextStore = RgAppDatabase.getInstance().messageDao

    /**
     * 0 is idle, 1 playing and 2 paused, as read by isIdle, isPlaying and isPaused.
     */
    var mode = 0

    var isCurrentRadioModeIsThirdChannel: Boolean by PreferenceProperty("public_radio_mode_is_third_channel", true)


    private val contexts = CopyOnWriteArrayList<MediaContext>()

    /**
     * Returns the backing list itself, so changes made by callers alter the manager's state.
     */
    val mediaList: MutableList<MediaContext>
        get() = contexts

    val playlist = ArrayList<MediaContext>()

    var source: String? = null

    fun isFull() = contexts.size >= 100

    /**
     * Only writes to the store; this, clearAll and removeMedia never update the in-memory contexts
     * list.
     */
    fun saveMedia(media: MediaContext) {
        RxUtils.createAsync {
            dao.insert(media)
        }.subscribe()
    }

    fun clearAll() {
        RxUtils.createAsync {
            dao.clear()
        }.subscribe()
    }

    fun removeMedia(media: MediaContext) {
        RxUtils.createAsync {
            dao.onItemRemoved(media)
        }.subscribe()
    }

    fun isIdle() = mode == 0

    fun isPlaying() = mode == 1

    fun isPaused() = mode == 2

    /**
     * stop is skipped when idle, and the contexts list survives the reset.
     */
    fun exit() {
        if (!isIdle()) {
            MediaPlayerHolder.getPlayer().stop()
        }
        clearState()
    }

    fun clearState() {
        playlist.clear()
        source = null
        mode = 0
    }

    init {
        RxUtils.createAsync {
            contexts.replace(dao.getContexts())
        }.subscribe()
    }
}
