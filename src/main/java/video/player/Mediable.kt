/*
 * Builds the cache and presenter key from an item's id, type and record.
 */
package video.player

import app.feed2.VideoItem

fun VideoItem.describeMediable(): String {
  return "id:[${id()} type:[${type()}] record:[${record()}]"
}
