/*
 * Models each kind of shareable message (link, text, image, emoji, music, mini program) as an
 * immutable data class in one sealed hierarchy. The private constructor keeps all subtypes inside
 * this class, so a `when` over them can be exhaustive. Each subtype's empty companion object lets
 * companion extensions be declared on it.
 */
package app.share.content

import app.image4.ImageSource

sealed class MessageContent private constructor() {

    data class Link(
        val title: String,
        val summary: String,
        val url: String,
        val thumb: ImageSource?,
    ) : MessageContent() {
        companion object
    }

    /**
     * 文字消息
     */
    data class Text(
        val content: String,
    ) : MessageContent() {
        companion object
    }

    data class Image(
        val image: ImageSource,
    ) : MessageContent() {
        companion object
    }

    /**
     * Unlike Link and Music, an emoji requires both its full image and its thumbnail; neither may
     * be null.
     */
    data class Emoji(
        val image: ImageSource,
        val thumb: ImageSource,
    ) : MessageContent() {
        companion object
    }

    data class Music(
        val title: String,
        val summary: String,
        val thumb: ImageSource?,
        val url: String,
        val musicDataUrl: String,
    ) : MessageContent() {
        companion object
    }

    data class MiniProgram(
        val title: String,
        val desc: String,
        val userName: String,
        val path: String,
        val type: MiniProgramEnv,
        val webPageUrl: String,
        val thumb: ImageSource,
    ) : MessageContent() {
        companion object
    }
}
