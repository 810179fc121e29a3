/*
 * Pairs a VideoItem with a playback position held as a float.
 */
package player

import app.feed2.VideoItem

class PlayPosition(
        val mediable: VideoItem,
        val position: Float
)
