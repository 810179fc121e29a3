package progress

import f10.f0_2
import f10.x_2
import java.io.IOException
import t10.c_2
import t10.e_2
import t10.k0_2
import t10.m_2
import t10.w_2

class ProgressResponseBody(private val progressKey: Any, private val responseBody: f0_2,
                           private val progressUpdater: ProgressCallback) : f0_2() {
    /**
     * Lazy so m() always returns the same counting source.
     */
    private val source by lazy {
        w_2.c(createCountingSource(responseBody.m()))
    }

    private fun createCountingSource(source: k0_2): k0_2 {
        return CountingSource(source)
    }

    override fun j(): Long {
        return responseBody.j()
    }

    override fun l(): x_2? {
        return responseBody.l()
    }

    override fun m(): e_2 {
        return source
    }

    private inner class CountingSource(delegate: k0_2) : m_2(delegate) {
        private var bytesRead: Long = 0
        val contentLength by lazy {
            this@ProgressResponseBody.j()
        }

        @Throws(IOException::class)
        override fun h1(sink: c_2, byteCount: Long): Long {
            val read: Long = super.h1(sink, byteCount)
            // -1 pins bytesRead to contentLength, so with a known length the final report reaches
            // 100.
            if (read == -1L) {
                bytesRead = contentLength
            } else {
                bytesRead += read
            }
            // Reported on every call, including the final -1 call.
            progressUpdater.onDownloadProgress(progressKey, bytesRead, contentLength)
            return read
        }
    }
}
