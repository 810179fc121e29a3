/*
 * Uploads images, videos and zipped client logs through the Qiniu UploadManager. Each upload first
 * hashes the files on the IO dispatcher and exchanges the hashes for an upload token, then hands
 * one file to the SDK inside a cancellable coroutine. The SDK's callbacks resume that coroutine
 * with the response JSON or an UploadException. Image and video uploads report start, success and
 * fail trace events around this path, and client logs are recorded with a follow-up call once the
 * upload finishes.
 */
package app.upload

import app.net.NetworkManager
import app.page.TrackBuilder
import app.setup.NetworkModule
import cachefile.CacheDir
import cachefile.TempFileFactory
import cachefile.contentHash
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.weltatix.jike.component.upload.UploadResult
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.response.qiniu.QiniuUptokenResponse
import io.reactivex.Single
import java.io.File
import java.io.OutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxSingle
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONObject

class UploadService {
    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first reads of instance still share
         * one UploadService.
         */
        private val serviceLazy = lazy { UploadService() }
        val instance: UploadService
            get() = serviceLazy.value

        private fun createUploadManager(): UploadManager {
            val local = NetworkModule.uploadServer
            val config = Configuration.Builder()
                .useHttps(local == null)
                .zone(local?.let { FixedZone(arrayOf(it.substringAfter("://") + "/qiniu")) } ?: FixedZone.zone0)
                .build()

            return UploadManager(config)
        }

        /**
         * One cache directory holds the zipped logs and is also handed to the ImageProcessor that
         * prepares images.
         */
        private val trackerInstance: TempFileFactory by lazy { CacheDir.resolveCacheFile("upload") }
        private val clientLogInstance: ImageProcessor by lazy { ImageProcessor(trackerInstance) }

        private fun parseUploadResult(data: JSONObject): UploadResult {
            // getString throws if the response has no "key". optString yields an empty string when
            // "fileUrl" is absent.
            val key = data.getString("key")
            val fileUrl = data.optString("fileUrl")
            return UploadResult(key, fileUrl)
        }

        private fun zipTo(files: Array<File>, output: OutputStream) {
            // use closes the ZipOutputStream, which also closes the caller's output stream.
            // putNextEntry throws if two files share the same name, since entries are named by
            // file name only.
            ZipOutputStream(output).use { o ->
                val sink = o.sink().buffer()
                files.forEach { f ->
                    o.putNextEntry(ZipEntry(f.name))
                    f.source().use { sink.writeAll(it) }
                    // push the buffered tail into the current entry before closing it
                    sink.flush()
                    o.closeEntry()
                }
            }
        }
    }

    /**
     * Built once per instance from the same uploadServer setting as the SDK zone, so token and
     * record calls go to the same local server when one is set.
     */
    private val host = NetworkModule.uploadServer?.let { "$it/upload/1.0" } ?: "https://upload.weltatix.com/1.0"

    private val uploadManagerLazy = lazy { createUploadManager() }
    private val uploadManager get() = uploadManagerLazy.value

    fun rxUploadImageForKey(file: File, key: String? = null, onProgress: (Float) -> Unit = {}): Single<String> {
        // Both Rx wrappers start on Main and keep only the key. Disposing the Single cancels the
        // coroutine, and uploadRaw then sets the SDK cancel signal.
        return rxSingle(Dispatchers.Main) { uploadImage(file, key, onProgress).key }
    }

    fun rxUploadVideoForKey(source: File, compressed: File, key: String? = null, onProgress: (Float) -> Unit = {}): Single<String> {
        return rxSingle(Dispatchers.Main) { uploadVideo(source, compressed, key, onProgress).key }
    }

    suspend fun uploadClientLog(files: Array<File>, reason: String, key: String) {
        // An empty array returns before any file, token or network work happens.
        if (files.isEmpty()) return

        val zipFile = trackerInstance.newFile(key, "zip")
        withContext(Dispatchers.IO) {
            // The zip is written fully and its stream closed before getFile is read, so the hash
            // in token covers the finished archive.
            zipTo(files, zipFile.openStream())
        }
        val zip = zipFile.getFile()

        val uploadType = MediaKind.ClientLog
        val token = token(arrayOf(zip), uploadType)
        val uploadResult = uploadRaw(zip, token)

        // This call runs only after the upload succeeded. It links the uploaded key to the reason
        // and type on the server, and completes without a value.
        NetworkManager
            .createTypedCall("$host/upload/record", ServerResponse::class)
            .param("key", parseUploadResult(uploadResult).key)
            .param("reason", reason)
            .param("uploadType", uploadType.code)
            .toObservable()
            .ignoreElements()
            .await()
    }

    suspend fun uploadImage(file: File, key: String? = null, onProgress: (Float) -> Unit = {}): UploadResult {
        fun startTrace(file: File, ref: String?): String {
            val traceId = UUID.randomUUID().toString()
            val params = mapOf("file" to file.absolutePath, "ref" to ref)
            reportTrace(traceId, "start", params)
            return traceId
        }

        fun successTrace(traceId: String, request: Map<String, String?>, key: String) {
            reportTrace(traceId, "success", request.plus("key" to key))
        }

        fun failTrace(traceId: String, request: Map<String, String?>, e: Throwable) {
            reportTrace(
                traceId,
                "fail",
                request.plus(
                    arrayOf(
                        "stacktrace" to e.stackTraceToString(),
                        "error" to e.javaClass.canonicalName
                    )
                )
            )
        }

        val request = mapOf("file" to file.absolutePath, "ref" to key)
        // The catch below takes every Throwable, cancellation included. So a disposed or cancelled
        // upload is traced as "fail" and then rethrown unchanged.
        val traceId = startTrace(file, key)
        try {
            val uploadType = MediaKind.Picture
            // The token is requested from the hash of the original file, although the bytes
            // uploaded are those of the processed outFile.
            val token = token(arrayOf(file), uploadType)
            val outFile = withContext(Dispatchers.IO) {
                clientLogInstance.process(file)
            }
            val result = parseUploadResult(uploadRaw(outFile, token, onProgress))
            successTrace(traceId, request, result.key)
            return result
        } catch (e: Throwable) {
            failTrace(traceId, request, e)
            throw e
        }
    }

    suspend fun uploadVideo(originalFile: File, compressedFile: File, key: String? = null, onProgress: (Float) -> Unit = {}): UploadResult {
        val request = mapOf("file" to compressedFile.absolutePath, "ref" to key)
        fun startTrace(file: File, ref: String?): String {
            val traceId = UUID.randomUUID().toString()
            reportTrace(traceId, "start", mapOf("file" to file.absolutePath, "ref" to ref))
            return traceId
        }

        fun successTrace(traceId: String, key: String) {
            reportTrace(traceId, "success", request.plus("key" to key))
        }

        fun failTrace(traceId: String, e: Throwable) {
            reportTrace(traceId, "fail", request.plus(arrayOf("stacktrace" to e.stackTraceToString(), "error" to e.javaClass.canonicalName)))
        }

        // The trace names the compressed file, because that is the only file uploaded. The
        // original file is used only for its hash in the token request.
        val traceId = startTrace(compressedFile, key)
        try {
            val uploadType = MediaKind.Video
            // Both files are hashed in order, so the server receives
            // "originalHash,compressedHash".
            val token = token(arrayOf(originalFile, compressedFile), uploadType)
            val result = parseUploadResult(uploadRaw(compressedFile, token, onProgress))
            successTrace(traceId, result.key)
            return result
        } catch (e: Throwable) {
            failTrace(traceId, e)
            throw e
        }
    }

    private suspend fun token(originalFiles: Array<File>, uploadType: MediaKind): String {
        val md5 = withContext(Dispatchers.IO) {
            // Each file's contentHash is joined by commas. One file gives a single hash, and two
            // files give "a,b".
            originalFiles.joinToString(",") { it.contentHash() }
        }
        try {
            return NetworkManager
                .createTypedRequest("$host/upload/token", QiniuUptokenResponse::class)
                .param("md5", md5)
                .param("uploadType", uploadType.code)
                .toObservable()
                .map { it.uptoken }
                .awaitFirst()
        } catch (e: CancellationException) {
            // Wrapping cancellation would turn a cancelled coroutine into an ordinary token
            // failure.
            throw e
        } catch (e: Throwable) {
            // Every failure but cancellation while fetching the token is wrapped, so callers can
            // tell a token failure from an UploadException raised during the transfer.
            throw UpTokenException(e)
        }
    }

    private class ProgressHandler(private val onProgress: (Float) -> Unit) : UpProgressHandler {
        override fun progress(key: String?, percent: Double) {
            // The SDK's Double percent is narrowed to Float and passed through without scaling.
            onProgress(percent.toFloat())
        }
    }

    private class CompletionHandler(private val promise: CancellableContinuation<JSONObject>, private val file: File) : UpCompletionHandler {
        override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
            // Success needs all three: a non-null info, info.isOK, and a non-null response body.
            // Any other combination fails with the file and whatever info and response arrived.
            if (info != null && info.isOK && response != null) {
                promise.resume(response)
            } else {
                promise.resumeWithException(UploadException(file, info, response))
            }
        }
    }

    private class CancelSignal : UpCancellationSignal {
        /**
         * Volatile because cancel runs on the thread that cancels the coroutine, while isCancelled
         * is polled from the SDK's upload threads.
         */
        @Volatile
        private var cancelled = false
        fun cancel() {
            cancelled = true
        }

        override fun isCancelled(): Boolean {
            return cancelled
        }
    }

    private suspend fun uploadRaw(file: File, token: String, onProgress: (Float) -> Unit = {}): JSONObject {
        return suspendCancellableCoroutine { promise ->
            val stopFlag = CancelSignal()
            // Registered before put, so a cancellation during the transfer is seen by the SDK at
            // its next poll of the signal.
            promise.invokeOnCancellation { stopFlag.cancel() }

            // The SDK's options read their params map as given (null throws), so none is an empty map.
            val options = UploadOptions(
                emptyMap(),
                null,
                false,
                ProgressHandler(onProgress),
                stopFlag
            )
            // No key is passed here, so the key used afterwards is the one read from the response
            // JSON by parseUploadResult.
            uploadManager.put(file, null, token, CompletionHandler(promise, file), options)
        }
    }

    private fun reportTrace(traceId: String, stage: String, request: Map<String, String?>) {
        // "stage" is added last, so it overrides any same-named entry in the request map. The
        // whole map goes out as one JSON string, tagged with traceId as the content id.
        val msg = JSONObject(request.plus("stage" to stage)).toString()
        TrackBuilder.withoutPageNames()
            .eventInfo("android_trace_upload_performance")
            .contentInfo { contentId = traceId; content = msg }
            .track()
    }
}
