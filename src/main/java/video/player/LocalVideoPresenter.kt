/*
 * Plays a local file; its path is both the cache key and the only content it matches.
 */
package video.player

import video.LocalVideoHandler

class LocalVideoPresenter(
    private val localUrlFactory: LocalVideoHandler

) : VideoPresenter(localUrlFactory) {

  override fun matchesContent(content: Any) =
      content is String && content == localUrlFactory.videoPath

  override fun getUrl(): String = localUrlFactory.videoPath
}
