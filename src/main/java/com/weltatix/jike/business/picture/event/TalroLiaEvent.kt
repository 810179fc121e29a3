package com.weltatix.jike.business.picture.event

/**
 * Posted on the event bus to the media picker (TalroLiaActivity) by the pages it opens: the picture
 * detail page toggles a picture or asks to send the selection, the video preview sends one video
 * with its size and sound setting.
 */
class TalroLiaEvent private constructor(
    val path: String?,
    val send: Boolean,
    val isVideo: Boolean,
    val width: Int,
    val height: Int,
    val mute: Boolean,
) {
    /** Toggles the selection of the picture at [path]. */
    constructor(path: String) : this(path, false, false, 0, 0, false)

    /** With [send] true, picking ends with the current selection. */
    constructor(send: Boolean) : this(null, send, false, 0, 0, false)

    companion object {
        @JvmStatic
        fun createVideoEvent(path: String, width: Int, height: Int, mute: Boolean) =
            TalroLiaEvent(path, false, true, width, height, mute)
    }
}
