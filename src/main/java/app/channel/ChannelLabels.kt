/*
 * Maps a channel key to its display label, with one fallback label for any unknown key.
 */
package app.channel

object ChannelLabels {
    @JvmStatic
    fun labelOf(channel: String): String = when (channel) {
        "media" -> "音乐"
        "push" -> "通知"
        "upload" -> "上传"
        else -> "其他"
    }
}
