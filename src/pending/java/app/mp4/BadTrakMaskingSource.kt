package app.mp4

import android.net.Uri
import f9.b0_2
import f9.m_2
import f9.q0_2
import f9.q_2
import x00.d_2

/**
 * A [m_2] that streams from a [b0_2]
 * but rewrites the box type of each trak at the given offsets
 * (see [Mp4BoxParser.findBadTrakOffsets]) to "free".
 */
class BadTrakMaskingSource(private val badTrakOffsets: List<Long>) : m_2 {

    companion object {
        /** The "free" box type, written over each bad trak's type. */
        private val FREE_BYTES = "free".toByteArray(d_2.g)
    }

    private val upstream = b0_2()

    /** Absolute byte offset of the next read, used to locate each box header. */
    private var position = 0L

    @Throws(b0_2.c_2::class)
    override fun c(dataSpec: q_2): Long {
        // Absolute-offset tracking starts at the requested position.
        position = dataSpec.g
        return upstream.c(dataSpec)
    }

    /**
     * Overwrites the 4-byte box type of any bad trak intersecting the bytes
     * just read. Box sizes are untouched, so sample offsets stay valid.
     */
    @Throws(b0_2.c_2::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val read = upstream.read(buffer, offset, length)
        if (read > 0) {
            // Bytes 4..7 of each bad trak box hold its type; overwrite
            // whichever of them fall inside this read.
            for (trakOffset in badTrakOffsets) {
                for (i in 0..3) {
                    val target = trakOffset + 4 + i
                    // A header may straddle reads; each read patches only the type bytes within
                    // [position, position + read).
                    if (target >= position && target < position + read) {
                        // With a trak at 1000 and position at 1002, type bytes 1004..1007 land at
                        // buffer[offset + 2..5].
                        buffer[offset + (target - position).toInt()] = FREE_BYTES[i]
                    }
                }
            }
            // A non-positive result leaves position unchanged.
            position += read
        }
        return read
    }

    override fun h(transferListener: q0_2) {
        upstream.h(transferListener)
    }

    override fun n(): Uri? {
        return upstream.n()
    }

    @Throws(b0_2.c_2::class)
    override fun close() {
        upstream.close()
    }
}
