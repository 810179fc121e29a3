/*
 * Holds one video source, either a remote url with request headers and an optional cache directory
 * or a local videoPath. It also carries playback settings such as position, repeat and tags.
 */
package app.video2

import android.text.TextUtils
import java.io.File

/**
 * 视频链接及其配置
 */
class VideoUrl {

    var url: String? = null
        private set

    val headers: MutableMap<String, String> = HashMap()

    var cacheDir: File? = null
        private set

    var videoPath: String? = null
        private set

    var positionKey: Any? = null

    var position = -9223372036854775807L

    var repeat = false

    var tag: Any? = null

    constructor(url: String, headers: Map<String, String>, cacheDir: File?) {
        this.url = url
        // The entries are copied into this object's own map.
        this.headers.putAll(headers)
        this.cacheDir = cacheDir
    }

    constructor(videoPath: String) {
        this.videoPath = videoPath
    }

    val isVideoPathEmpty: Boolean
        get() = TextUtils.isEmpty(videoPath)

    override fun toString(): String {
        // positionKey and tag appear only by class name and hash; a null positionKey prints hash
        // 0.
        return "VideoUrl(url=$url, headers=$headers, cacheDir=$cacheDir, videoPath=$videoPath, positionKey={class:${positionKey?.javaClass?.simpleName}, hash:${positionKey?.hashCode() ?: 0}}, position=$position, repeat=$repeat, tag={class:${tag?.javaClass?.simpleName}, hash:${tag?.hashCode()}})"
    }


    companion object Factory {
        fun create(videoPath: String): VideoUrl {
            return VideoUrl(videoPath)
        }

    }


}
