/*
 * Holds up to capacity URL handlers by key, drops the earliest-inserted keys first and releases
 * every handler it evicts or does not keep.
 */
package video.player

import video.VideoHandler

class LruUrlFactoryCache(private val capacity: Int = 5) : UrlFactoryCache {

  private val entries = LinkedHashMap<String, VideoHandler>()

  override fun put(key: String, urlFactory: VideoHandler) {
    if (!contains(key)) {
      // evict the oldest entries until there is room
      while (entries.size >= capacity) {
        entries.keys.firstOrNull()?.let { entries.remove(it)?.release() }
      }
      if (entries.size < capacity) {
        entries.put(key, urlFactory)
      }
    }

    // A handler that ends up unstored, such as one passed for a key already present, is released
    // here.
    if (!entries.values.contains(urlFactory)) {
      urlFactory.release()
    }
  }

  override fun contains(key: String) = entries.containsKey(key)

  override fun get(key: String): VideoHandler? = entries[key]
}
