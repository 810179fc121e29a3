package broadcast

import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.live.LiveStatus

/** What the broadcaster's screen shows: the state, the room and its latest status, an error with its message, loading. */
data class LiveStateData(
    val liveState: LiveState,
    val room: LiveRoom? = null,
    val status: LiveStatus? = room?.toStatus(),
    val error: LiveError? = null,
    val message: String = "",
    val isLoading: Boolean = false,
) {
    val isLiving: Boolean
        get() = liveState == LiveState.STREAMING || liveState == LiveState.PAUSED
}
