/*
 * Bundles the item, position and orientation to play; only the auto-play flag can change after
 * construction.
 */
package player

import app.feed2.VideoItem
import video.preview.MediaPreviewParam

class PlayRequest(val mediable: VideoItem, val position: Float, val mode: MediaPreviewParam.Orientation, var isAutoPlay: Boolean = false)
