/*
 * Immutable holder of a load key, page index and more-pages flag.
 */
package app.letter.reply

class PullUpLoadKey(
    val loadKey: String,
    val pageIndex: Int,
    val hasMore:Boolean
) {
}
