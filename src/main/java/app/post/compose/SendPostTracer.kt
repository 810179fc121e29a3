/*
 * Records each stage of publishing a post (locating, submitting, picture and video upload, video
 * compression and the final send) as a named trace event. Every public method builds a
 * string-to-string map of details such as file paths, stack traces, upload keys or the post id. It
 * passes that map with an event id to logEvent, which serializes it to JSON, writes it to the
 * debug log under one tag and reports it as a tracking event. The object holds no state, so calls
 * can come in any order.
 */
package app.post.compose

import android.annotation.SuppressLint
import com.weltatix.jike.component.upload.UploadResult
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import app.logging.LogForest
import org.json.JSONObject
import app.page.TrackBuilder
import java.io.File

@SuppressLint("LogNotTimber")
object SendPostTracer {

    fun logCompressDiagnostic(source: VideoMeta, error: Throwable, diagnostics: String) {
        // The full stack trace text is stored, so the JSON carries the complete trace next to the
        // verbatim diagnostics.
        logEvent("compressVideoDiagnostic", mapOf("source" to source.toString(), "error" to error.stackTraceToString(), "diagnostics" to diagnostics))
    }

    fun logCompressFailure(source: VideoMeta, error: Throwable) {
        logEvent("compressVideoFail", mapOf("source" to source.toString(), "error" to error.stackTraceToString()))
    }

    fun logCompressStart(source: VideoMeta) {
        logEvent("compressVideoStart", mapOf("source" to source.toString()))
    }

    fun logCompressSuccess(source: VideoMeta, file: File) {
        logEvent("compressVideoSuccess", mapOf("source" to source.toString(), "compress" to file.toString()))
    }

    fun logLocateFailure(error: Throwable) {
        logEvent("locateFail", mapOf("error" to error.stackTraceToString()))
    }

    fun logLocateStart() {
        logEvent("locateStart")
    }

    fun logLocateSuccess(payload: Map<String, String>) {
        // The caller's map is logged as-is, so its keys become the JSON fields.
        logEvent("locateSuccess", payload)
    }

    fun logSendFailure(error: Throwable) {
        logEvent("sendFail", mapOf("error" to error.stackTraceToString()))
    }

    fun logSendStart() {
        logEvent("sendStart")
    }

    fun logSendSuccess(post: OriginalPost) {
        logEvent("sendSuccess", mapOf("id" to post.id))
    }

    fun logSubmit(payload: Map<String, Any>) {
        // Values of any type are flattened with toString to fit logEvent's string map.
        logEvent("submit", payload.mapValues { it.value.toString() })
    }

    fun logUploadPictureFailure(source: File, error: Throwable) {
        logEvent("uploadPictureFail", mapOf("source" to source.toString(), "error" to error.stackTraceToString()))
    }

    fun logUploadPictureStart(source: File) {
        logEvent("uploadPictureStart", mapOf("source" to source.toString()))
    }

    fun logUploadPictureSuccess(source: File, result: UploadResult) {
        logEvent("uploadPictureSuccess", mapOf("source" to source.toString(), "key" to result.key, "url" to result.url))
    }

    fun logUploadVideoFailure(source: String, error: Throwable) {
        logEvent("uploadVideoFail", mapOf("source" to source, "error" to error.stackTraceToString()))
    }

    fun logUploadVideoStart(source: String) {
        logEvent("uploadVideoStart", mapOf("source" to source))
    }

    fun logUploadVideoSuccess(source: String, key: String) {
        logEvent("uploadVideoSuccess", mapOf("source" to source, "key" to key))
    }

    /**
     * With no map the JSON is "{}", so logSendStart logs "[sendStart] {}".
     */
    private fun logEvent(id: String, map: Map<String, String> = emptyMap()) {
        val value = JSONObject(map).toString()
        LogForest.tag("SendPostTrace").debug("[$id] $value")

        // 上报追踪事件
        TrackBuilder.withoutPageNames().eventInfo("android_trace_send_post").contentInfo {
            contentId = id
            content = value
        }.track()
    }
}
