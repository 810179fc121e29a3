/*
 * Plays a remote VideoItem and passes player events to a VideoPlayTracker built from the same
 * item. Resolved URLs, the first video size, play state and progress all reach the tracker. Each
 * rendered frame position is saved to the playback record for the item.
 */
package video.player

import app.feed2.VideoItem
import app.evronex.VideoPlayTracker
import app.logging.LogForest
import app.media.Services
import video.RemoteVideoHandler

class MediaVideoPresenter(
    val mediaUrlFactory: RemoteVideoHandler

) : VideoPresenter(mediaUrlFactory) {

  private val playbackHelper = VideoPlayTracker(mediaUrlFactory.mediable)

  init {
    // Every resolved URL is copied to the tracker; a VideoUrl whose url is null throws here.
    mediaUrlFactory.setUrlListener { videoUrl -> playbackHelper.setVideoUrl(videoUrl.url!!) }
  }

  override fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float) {
    super.onVideoSizeChanged(width, height, pixelWidthHeightRatio)
    // Runs after the base class has stored the size, so the tracker marks the first frame once
    // sizing is known.
    playbackHelper.markFirstFrame()
  }

  override fun onVideoFrameRendered(position: Any, ptsUs: Long) {
    super.onVideoFrameRendered(position, ptsUs)
    if (position is VideoItem) {
      Services.playbackRecord.savePosition(position, ptsUs)
    } else {
      LogForest.warn("position should be instance of VideoMediable, but it is " + position.javaClass.canonicalName)
    }
  }

  override fun matchesContent(content: Any) =
      content is VideoItem && mediaUrlFactory.mediable == content

  /**
   * Returns the same string the holder uses as its key, so playing the same item again keeps this
   * presenter.
   */
  override fun getUrl(): String = mediaUrlFactory.mediable.describeMediable()

  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    playbackHelper.onPlayStateChanged(playWhenReady, playbackState)
  }

  override fun onProgressUpdate(currentPosition: Int, duration: Int) {
    playbackHelper.onProgress(currentPosition, duration)
  }
}
