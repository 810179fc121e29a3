/*
 * Prepares video compression settings. buildTranscoder fills a CompressParam with the source path,
 * the duration, and an even-sized output resolution scaled against 1080x1920. It also attaches a
 * mapper that turns the encoder's frame rate into a bitrate. That bitrate is computed lazily from
 * the source file's size and duration and clamped to a range scaled by fps.
 */
package app.post.compose

import com.weltatix.jike.library.data.client.VideoMeta
import app.video.compress.CompressParam
import compress.DialogFactory
import app.logging.LogForest
import app.util.AppPaths
import java.io.File

object VideoCompressor {

    /**
     * Returns bits per second. Example: fps 30, a 60 s clip and a 12288000-byte file give
     * min(1258291, 204800) = 204800 bytes per second. This is raised to the floor of 307200 and
     * returned as 2457600.
     */
    private fun computeBitrate(fileSize: Long, durationUs: Long, fps: Int): Int {
        // 码率上下限按帧数比例计算
        val ratio = (fps / 30f).coerceAtMost(1f)
        val lowBitRate = (300L * 1024 * ratio).toLong()
        val highBitRate = (500L * 1024 * ratio).toLong()

        val duration = durationUs / 1000000
        var byteRate: Long
        if (duration <= 0) {
            // 时长未知或不足一秒时使用下限码率
            byteRate = lowBitRate
        } else {
            byteRate = 75497472L / duration
        }

        if (fileSize > 0 && duration > 0) {
            // 结合原文件的平均码率
            byteRate =
                byteRate.coerceAtMost(fileSize / duration)
        }

        byteRate = byteRate.coerceIn(
            lowBitRate,
            highBitRate
        )

        LogForest.info("Compress video byte rate: $byteRate")
        return (byteRate * 8).toInt()
    }

    fun buildTranscoder(
        videoMeta: VideoMeta,
        cacheFilePath: String,
        outPath: String,
    ): CompressParam {

        val compressParam = CompressParam(
            videoMeta.path,
            cacheFilePath,
            outPath
        )

        compressParam.duration = videoMeta.durationUs

        val w0 = videoMeta.width
        val h0 = videoMeta.height

        val w = w0
        val h = h0
        // 按 1080x1920 计算缩放比例
        val originalScale =
            DialogFactory.scaleRatio(
                w to h,
                1080 to 1920
            )
        if (originalScale != 1f) {
            // Dividing by 2 and then multiplying by 2 rounds down to an even size, so 1081 becomes
            // 1080.
            compressParam.width = (w * originalScale).toInt() / 2 * 2
            compressParam.height = (h * originalScale).toInt() / 2 * 2
            LogForest.info("need scale old: ${w} x ${h}, new: ${compressParam.width} x ${compressParam.height}")
        } else {
            compressParam.width = w / 2 * 2
            compressParam.height = h / 2 * 2
        }

        // Runs when the compressor calls it, so the file length and compressParam.duration are
        // read at that time rather than now.
        compressParam.sizeMapper = { fps ->
            computeBitrate(File(videoMeta.path).length(), compressParam.duration, fps)
        }

        return compressParam
    }

    fun createTempVideoPath(): String {
        return File.createTempFile(
            "tmp_video", ".mp4",
            AppPaths.externalCacheDir
        ).absolutePath
    }
}
