/*
 * Holds default video and audio encoding settings for capture, starting from a square 1080 by 1080
 * resolution.
 */
package app.camera

import android.util.Size

data class VideoCaptureConfig(
    val resolution: Size = Size(1080, 1080),
    val frameRate: Int = 30,
    val bitRate: Int = 8 * 1024 * 1024,
    val iFrameInterval: Int = 0,
    val audioBitRate: Int = 64000,
    val audioSampleRate: Int = 8000,
    val audioChannelCount: Int = 1
)
