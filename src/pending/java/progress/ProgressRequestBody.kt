package progress

import f10.d0_2
import f10.x_2
import java.io.IOException
import t10.c_2
import t10.d_2
import t10.i0_2
import t10.l_2
import t10.w_2

/**
 * Wraps requestBody and reports cumulative written bytes under progressKey.
 */
class ProgressRequestBody(
    private val progressKey: Any,
    private val requestBody: d0_2,
    private val progressUpdater: ProgressCallback
) : d0_2() {

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): x_2? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: d_2) {
        // Each writeTo builds a fresh CountingSink, so a rewritten body counts again from 0.
        val bufferedSink = w_2.b(createCountingSink(sink))
        requestBody.writeTo(bufferedSink)
        // Flushed before returning so every written byte reaches sink.
        bufferedSink.flush()
    }

    private fun createCountingSink(sink: d_2): i0_2 {
        return CountingSink(sink)
    }

    private inner class CountingSink(delegate: d_2) : l_2(delegate) {
        private var bytesWritten: Long = 0
        /**
         * Lazy so the length is read once per sink.
         */
        val contentLength  by lazy {
            this@ProgressRequestBody.contentLength()
        }

        @Throws(IOException::class)
        override fun write(source: c_2, byteCount: Long) {
            super.write(source, byteCount)
            // Counted only after super.write returns. A throwing write reports nothing.
            bytesWritten += byteCount
            progressUpdater.onUploadProgress(progressKey, bytesWritten, contentLength)

        }
    }
}
