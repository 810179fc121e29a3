/*
 * Downloads an update APK to a file on an RxJava io thread and reports start, progress, success
 * and failure through callbacks. download wraps downloadApk in a Maybe, and onStart runs when it
 * is subscribed. Any exception thrown inside reaches handleError, which passes it to onError as a
 * DownloadError. downloadApk streams the body in 1 KB chunks and posts throttled progress through
 * NetworkManager.post, both to the per-call listener and to every shared progressListeners entry.
 */
package update

import io.reactivex.schedulers.Schedulers

import client.HttpClient
import errors.DownloadError
import errors.HttpError
import errors.UnexpectedDownloadError
import app.net.NetworkManager
import java.io.File
import java.io.IOException

object UpdateDownloader {

    private val downloadScope: HttpClient =
        NetworkManager.getCache("ifupdate_download")
            .also { client -> client.init() }

    /**
     * Shared listeners that receive every progress report from any download, alongside the
     * per-call listener.
     */
    val progressListeners = mutableListOf<(Int) -> Unit>()

    fun download(
        apkFile: File,
        apkUrl: String,
        progressListener: (Int) -> Unit,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onError: (DownloadError) -> Unit
    ) {
        io.reactivex.Maybe
            .create<Unit> { emitter ->
                downloadApk(apkUrl, onError, apkFile, progressListener, onSuccess, emitter)
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { handleStart(onStart, it) }
            .doOnError { handleError(onError, it) }
            // doOnError has reported the failure; without an error consumer RxJava would rethrow it
            // on the io thread.
            .subscribe({}, {})
    }

    private fun downloadApk(apkUrl: String, onError: (DownloadError) -> Unit, apkFile: File, progressListener: (Int) -> Unit, onSuccess: () -> Unit, emitter: io.reactivex.MaybeEmitter<*>) {
        val apiRequest = okhttp3.Request.Builder().url(apkUrl).build()
        val response: okhttp3.Response
        val totalSize: Long
        try {
            response = downloadScope.getOkClient().newCall(apiRequest).execute()
            // A zero or negative size (no body or unknown length) keeps progress at 0, so reports
            // stay throttled the whole time.
            totalSize = response.body?.contentLength() ?: 0L
        } catch (e: IOException) {
            // Connection failures map to code 8, stream failures below to code 9, and an
            // unsuccessful response to code 7.
            throw  DownloadError(8, e)
        }
        val data = ByteArray(1024)
        val isDonwloadSuccess = try {
            // An unsuccessful response or a missing body makes this chain null, so the result is
            // false and onError receives the HTTP code and message.
            response.takeIf { it.isSuccessful }?.body?.byteStream()?.use { inputStream ->
                apkFile.outputStream().use { fileOutputStream ->
                    var total = 0L
                    var lastInvokeProgressUpdateTimeMillis = System.currentTimeMillis()
                    while (true) {
                        val readBytes = inputStream.read(data)
                        if (readBytes < 0) {
                            break
                        }
                        fileOutputStream.write(data, 0, readBytes)
                        total += readBytes
                        // For example, 512 of 2048 bytes gives 25; the multiplication is done in
                        // Long before the division.
                        val progress = if (totalSize > 0) (total * 100 / totalSize).toInt() else 0

                        val currentTimeMillis = System.currentTimeMillis()
                        // Progress is reported at most every 1200 ms, except on completion
                        if (currentTimeMillis - lastInvokeProgressUpdateTimeMillis < 1200L && progress < 100) {
                            continue
                        }
                        lastInvokeProgressUpdateTimeMillis = currentTimeMillis
                        NetworkManager.post {
                            progressListener(progress)
                            progressListeners.forEach { invoke -> invoke(progress) }
                        }
                    }
                }
                true
            } ?: false
        } catch (e: Throwable) {
            throw DownloadError(9, e)
        }

        // onSuccess and onError run here on the io thread, not through NetworkManager.post as
        // progress does.
        if (isDonwloadSuccess) {
            onSuccess()
        } else {
            onError(DownloadError(7, HttpError(response.code, response.message)))
        }
    }

    private fun handleStart(onStart: () -> Unit, it: io.reactivex.disposables.Disposable) {
        onStart()
    }

    private fun handleError(onError: (DownloadError) -> Unit, it: Throwable) {
        // A DownloadError is passed through unchanged; anything else is wrapped, so onError always
        // receives a DownloadError.
        if (it is DownloadError) {
            onError(it)
        } else {
            onError(UnexpectedDownloadError(it))
        }
    }
}
