/*
 * Builds one play-finish event per playback. onPlayStateChanged starts tracking, setVideoUrl and
 * markFirstFrame record the host and first-frame delay, and onProgress triggers the report, which
 * is delayed 100 ms unless the instance id is negative. A play callback from the same instance
 * during that delay cancels the report.
 */
package app.evronex

import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import app.feed2.VideoItem
import app.fullvideo.FullVideoFocusManager
import app.media.Services

class VideoPlayTracker(private val hostRef: VideoItem) {
    // 一次播放，只上报一次
    private var pendingTrackId = -1

    private var firstFrameRecorded = false
    private var firstFrameTime = 0.0
    private var progress = 0.0
    private var host: String? = null // 视频URL的host
    private var startTime: Long = 0

    // 进度回调后延迟上报，期间同一实例的播放回调会取消这次上报
    private var pendingProgressId = -1
    private val handler = Handler()
    private val reportRunnable = Runnable { reportDelayed() }

    fun markFirstFrame() {
        // Counts only once per setVideoUrl, since startTime is reset. For example, starting at
        // 10000 ms and marking at 11250 ms gives 1.25 s.
        if (startTime > 0) {
            firstFrameTime = (System.currentTimeMillis() - startTime) / 1000.0
            startTime = 0L
        }
    }

    fun onPlayStateChanged(playing: Boolean, instanceId: Int) {
        // A different instance flushes the pending report first, so the previous playback is
        // reported before the new one starts.
        if (pendingProgressId >= 0) {
            handler.removeCallbacks(reportRunnable)
            if (instanceId == pendingProgressId) {
                pendingProgressId = -1;
                return
            } else {
                reportRunnable.run()
            }
        }
        onPlayStart(playing, instanceId);
    }

    private fun onPlayStart(playing: Boolean, id: Int) {
        // Ignored while a report is still owed, which keeps it to one report per play.
        pendingTrackId.takeIf { it >= 0 }?.let {
            return
        }
        pendingTrackId = id

        Services.tracker.trackTimer("video_play_finish")

        firstFrameRecorded = FullVideoFocusManager.getInstance().isHostPlaying(hostRef)
        firstFrameTime = if (playing) 0.0 else -1.0

        if (!playing) {
            host = null
        }
    }

    fun onProgress(instanceId: Int, usedSeconds: Int) {
        progress = usedSeconds / 1000.0

        // reportDelayed
        handler.removeCallbacks(reportRunnable)
        // A negative id reports at once; otherwise the report waits 100 ms and remembers the id so
        // a play callback can cancel it.
        if (instanceId < 0) {
            reportRunnable.run()
        } else {
            pendingProgressId = instanceId
            handler.postDelayed(reportRunnable, 100)
        }
    }

    fun setVideoUrl(videoUrl: String) {
        host = Uri.parse(videoUrl).host
        startTime = System.currentTimeMillis()
    }

    private fun reportPlayFinish() {
        pendingTrackId.takeIf { it >= 0 }?.let {
            // tracking
            val params = HashMap<String, Any>()
            params["auto_play"] = firstFrameRecorded
            params["first_frame_time"] = firstFrameTime
            host?.let {
                // An empty host is left out of the params.
                if (TextUtils.isEmpty(it)) {
                    null
                } else {
                    it
                }
            }?.also { params["host_name"] = it }
            params["video_duration"] = (hostRef.video?.duration ?: 0L) / 1000.0
            params["current_progress"] = progress
            Services.tracker.trackEvent("video_play_finish", hostRef, params)

            pendingTrackId = -1
        }
    }

    private fun reportDelayed() {
        reportPlayFinish()
        pendingProgressId = -1
    }

}
