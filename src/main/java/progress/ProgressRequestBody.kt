/*
 * Wraps an upload body so each write reports the running byte count and total length to a
 * ProgressCallback under the given key.
 */
package progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

class ProgressRequestBody(
    private val progressKey: Any,
    private val requestBody: RequestBody,
    private val progressUpdater: ProgressCallback
) : RequestBody() {

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Each writeTo call builds a fresh CountingSink, so the count restarts at zero.
        val bufferedSink = createCountingSink(sink).buffer()
        requestBody.writeTo(bufferedSink)
        // The buffered wrapper holds the tail bytes until flushed; without this the last writes
        // would neither reach the sink nor be counted.
        bufferedSink.flush()
    }

    private fun createCountingSink(sink: BufferedSink): Sink {
        return CountingSink(sink)
    }

    private inner class CountingSink(delegate: BufferedSink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0
        /**
         * Read once, on the first write.
         */
        val contentLength  by lazy {
            this@ProgressRequestBody.contentLength()
        }

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            progressUpdater.onUploadProgress(progressKey, bytesWritten, contentLength)

        }
    }
}
