/*
 * Wraps a sink so I/O errors from write, flush and close go to onException instead of propagating.
 * After the first error, later writes are dropped.
 */
package app.disk

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultTolerantSink(delegate: Sink, private val onException: (IOException) -> Unit) :
    ForwardingSink(delegate) {

    private var hasFailed = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Skipping the bytes still consumes them from the source buffer, as a caller of write
            // expects, even though nothing reaches the delegate.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
