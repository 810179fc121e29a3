/*
 * Builds a JSON text report for diagnosing video codec problems on a device: build fields, the
 * input file's existence and size, each track format that MediaExtractor finds, and the regular
 * codecs that encode AVC or decode HEVC. Each section runs inside runCatching, so a failure
 * becomes an "error" entry holding the stack trace instead of ending the report.
 * collectDiagnostics itself falls back to a plain failure string. The object keeps no state
 * between calls.
 */
package app.video.compress

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object MediaCodecDiagnostics {
    // Builds a JSON report of the device, the input file, its tracks and the matching codecs.
    fun collectDiagnostics(videoPath: String): String {
        // Sections are added in a fixed order. The helpers catch their own failures, so this outer
        // fallback covers errors outside them, such as in JSONObject.put or toString.
        return runCatching {
            JSONObject().apply {
                put("device", deviceInfoToJson())
                put("file", fileInfoToJson(videoPath))
                put("input", extractorInfoToJson(videoPath))
                put("avcEncoder", codecsToJson("video/avc", isEncoder = true))
                put("hevcDecoder", codecsToJson("video/hevc", isEncoder = false))
            }.toString()
        }.getOrElse { "collect diagnostics failed: ${it.stackTraceToString()}" }
    }

    private fun deviceInfoToJson(): JSONObject = runCatching {
        JSONObject().apply {
            put("manufacturer", Build.MANUFACTURER)
            put("model", Build.MODEL)
            put("hardware", Build.HARDWARE)
            put("board", Build.BOARD)
            put("device", Build.DEVICE)
            put("sdkInt", Build.VERSION.SDK_INT)
            // The SOC fields exist only from API 31 (S); on older devices they are left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                put("socManufacturer", Build.SOC_MANUFACTURER)
                put("socModel", Build.SOC_MODEL)
            }
        }
    }.getOrElse { JSONObject().put("error", it.stackTraceToString()) }

    private fun fileInfoToJson(videoPath: String): JSONObject = runCatching {
        JSONObject().apply {
            val file = File(videoPath)
            put("path", videoPath)
            put("exists", file.exists())
            put("canRead", file.canRead())
            put("size", file.length())
        }
    }.getOrElse { JSONObject().put("error", it.stackTraceToString()) }

    // Returns a JSONArray of track formats, or a JSONObject describing the failure.
    private fun extractorInfoToJson(videoPath: String): Any = runCatching {
        JSONArray().apply {
            val extractor = MediaExtractor()
            try {
                extractor.setDataSource(videoPath)
                val count = extractor.trackCount
                // A file with no tracks gives an empty array rather than an error.
                for (i in 0 until count) {
                    val format = extractor.getTrackFormat(i)
                    put(trackFormatToJson(format))
                }
            } finally {
                // Release runs in finally, so the native extractor is freed even when
                // setDataSource or a track read throws. A failure inside release is swallowed, so
                // it cannot replace the original error.
                runCatching { extractor.release() }
            }
        }
    }.getOrElse { JSONObject().put("error", it.stackTraceToString()) }

    private fun trackFormatToJson(format: MediaFormat): JSONObject = JSONObject().apply {
        putFormatValue(this, format, MediaFormat.KEY_MIME, "mime")
        putFormatValue(this, format, MediaFormat.KEY_WIDTH, "width")
        putFormatValue(this, format, MediaFormat.KEY_HEIGHT, "height")
        putFormatValue(this, format, MediaFormat.KEY_ROTATION, "rotation")
        putFormatValue(this, format, MediaFormat.KEY_FRAME_RATE, "frameRate")
        putFormatValue(this, format, MediaFormat.KEY_BIT_RATE, "bitRate")
        putFormatValue(this, format, MediaFormat.KEY_PROFILE, "profile")
        putFormatValue(this, format, MediaFormat.KEY_LEVEL, "level")
        putFormatValue(this, format, MediaFormat.KEY_MAX_INPUT_SIZE, "maxInputSize")
        putFormatValue(this, format, MediaFormat.KEY_CHANNEL_COUNT, "channelCount")
        putFormatValue(this, format, MediaFormat.KEY_SAMPLE_RATE, "sampleRate")
        // Codec-specific data is reported only as present or absent; getByteBuffer returns null
        // for a missing key.
        put("hasCsd0", format.getByteBuffer("csd-0") != null)
        put("hasCsd1", format.getByteBuffer("csd-1") != null)
    }

    private fun codecsToJson(mimeType: String, isEncoder: Boolean): JSONArray = runCatching {
        JSONArray().apply {
            // REGULAR_CODECS lists codecs for normal buffer-to-buffer use and leaves out tunneled
            // and secure-only variants.
            val codecInfos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            for (info in codecInfos) {
                if (info.isEncoder != isEncoder) continue
                // The MIME match ignores case, and any adds a codec once even if it lists the type
                // more than once.
                if (info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) }) {
                    put(codecInfoToJson(info, mimeType, isEncoder))
                }
            }
        }
    }.getOrElse { JSONArray().put(JSONObject().put("error", it.stackTraceToString())) }

    private fun codecInfoToJson(info: MediaCodecInfo, mimeType: String, isEncoder: Boolean): JSONObject =
        JSONObject().apply {
            put("name", info.name)
            // These MediaCodecInfo properties were added in API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put("canonicalName", info.canonicalName)
                put("hardwareAccelerated", info.isHardwareAccelerated)
                put("softwareOnly", info.isSoftwareOnly)
            }
            // Capabilities are gathered in their own runCatching. A codec that rejects
            // getCapabilitiesForType keeps its name entry and gets an error object under caps.
            put("caps", runCatching {
                JSONObject().apply {
                    val caps = info.getCapabilitiesForType(mimeType)
                    put("profileLevels", JSONArray().apply {
                        caps.profileLevels.forEach { level ->
                            put(JSONObject().apply {
                                put("profile", level.profile)
                                // Only AVC profiles get readable names; other values are written
                                // in hex, so 255 becomes 0xff.
                                put("profileName", if (mimeType.equals("video/avc", ignoreCase = true)) profileName(level.profile) else "0x${Integer.toHexString(level.profile)}")
                                put("level", level.level)
                            })
                        }
                    })
                    put("colorFormats", JSONArray().apply {
                        caps.colorFormats.forEach { put(it) }
                    })
                    // videoCapabilities is null for non-video codecs; in that case the size,
                    // bitrate and frame-rate fields are omitted.
                    caps.videoCapabilities?.let { videoCaps ->
                        put("widths", videoCaps.supportedWidths.toString())
                        put("heights", videoCaps.supportedHeights.toString())
                        put("bitrateRange", videoCaps.bitrateRange.toString())
                        // Frame rates have their own runCatching, so a failure here drops only
                        // this field, not the whole caps object.
                        runCatching { put("frameRates", videoCaps.supportedFrameRates.toString()) }
                    }
                    // Bitrate-mode support is queried only for encoders.
                    if (isEncoder) {
                        caps.encoderCapabilities?.let { encoderCaps ->
                            put("bitrateModeCQ", encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ))
                            put("bitrateModeVBR", encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR))
                            put("bitrateModeCBR", encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR))
                        }
                    }
                }
            }.getOrElse {
                JSONObject().put("error", it.stackTraceToString())
            })
        }

    // Stores the value as an integer, falling back to its string form.
    private fun putFormatValue(target: JSONObject, format: MediaFormat, key: String, targetKey: String) {
        // getInteger throws when the key is missing or holds another type. The fallback then tries
        // getString. If that also throws, or returns null, which JSONObject.put treats as a
        // removal, the key is left out.
        runCatching {
            target.put(targetKey, format.getInteger(key))
        }.onFailure {
            runCatching { target.put(targetKey, format.getString(key)) }
        }
    }

    /**
     * Maps AVC profile constants to short names. Unknown values fall back to the same hex form
     * used for other MIME types.
     */
    private fun profileName(profile: Int): String = when (profile) {
        MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline -> "Baseline"
        MediaCodecInfo.CodecProfileLevel.AVCProfileMain -> "Main"
        MediaCodecInfo.CodecProfileLevel.AVCProfileExtended -> "Extended"
        MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline -> "ConstrainedBaseline"
        MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh -> "ConstrainedHigh"
        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh -> "High"
        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10 -> "High10"
        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422 -> "High422"
        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444 -> "High444"
        else -> "0x${Integer.toHexString(profile)}"
    }
}
