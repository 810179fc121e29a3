/*
 * Pairs a topic item with one of four singleton states: uploading, pending, failed or completed.
 */
package app.media.state

import app.feed2.TopicItem

class MediaItem(
    @JvmField val mediable: TopicItem,
    val state: MediaItemState
) {

    sealed class MediaItemState {
        object UploadingState : MediaItemState()
        object PendingState : MediaItemState()
        object FailedState : MediaItemState()
        object CompletedState : MediaItemState()
    }
}
