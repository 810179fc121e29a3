package xd

import com.weltatix.jike.library.data.server.meta.live.LiveRoom

/** What a viewer's live room shows: its status, the room once loaded, the error text and whether the stream plays. */
data class LiveAudienceState(
    val status: LiveAudienceStatus,
    val room: LiveRoom? = null,
    val errorMessage: String = "",
    val isPlaying: Boolean = false,
) {
    /** The loading cover shows until the room's first answer. */
    val isLoadingVisible: Boolean
        get() = status == LiveAudienceStatus.PREPARE
}
