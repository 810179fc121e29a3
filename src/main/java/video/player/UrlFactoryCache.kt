/*
 * Keyed store of URL handlers that the presenter holder keeps between presenters.
 */
package video.player

import video.VideoHandler

interface UrlFactoryCache {
  fun put(key: String, urlFactory: VideoHandler)
  fun contains(key: String): Boolean
  operator fun get(key: String): VideoHandler?
}
