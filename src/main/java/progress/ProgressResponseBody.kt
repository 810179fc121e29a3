/*
 * Wraps a download body so each read from source() reports the cumulative bytes read and the total
 * length to a ProgressCallback under the given key.
 */
package progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.IOException

class ProgressResponseBody(private val progressKey: Any, private val responseBody: ResponseBody,
                           private val progressUpdater: ProgressCallback) : ResponseBody() {
    /**
     * Lazy so source() always returns the same counting source.
     */
    private val source by lazy {
        createCountingSource(responseBody.source()).buffer()
    }

    private fun createCountingSource(source: Source): Source {
        return CountingSource(source)
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return source
    }

    private inner class CountingSource(delegate: Source) : ForwardingSource(delegate) {
        private var bytesRead: Long = 0
        /**
         * Evaluated once, on the first read.
         */
        val contentLength by lazy {
            this@ProgressResponseBody.contentLength()
        }

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val read: Long = super.read(sink, byteCount)
            // End of stream pins the count to the total, so a 2048-byte body reports 2048 of 2048;
            // with an unknown length of -1 both become -1 and ProgressManager reports 100.
            if (read == -1L) {
                bytesRead = contentLength
            } else {
                bytesRead += read
            }
            // Reported on every read, including the end-of-stream read.
            progressUpdater.onDownloadProgress(progressKey, bytesRead, contentLength)
            return read
        }
    }
}
