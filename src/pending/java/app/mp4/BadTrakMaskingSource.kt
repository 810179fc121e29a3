package app.mp4

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A [DataSource] that streams from a [FileDataSource]
 * but rewrites the box type of each trak at the given offsets
 * (see [Mp4BoxParser.findBadTrakOffsets]) to "free".
 */
class BadTrakMaskingSource(private val badTrakOffsets: List<Long>) : DataSource {

    companion object {
        /** The "free" box type, written over each bad trak's type. */
        private val FREE_BYTES = "free".toByteArray(Charsets.US_ASCII)
    }

    private val upstream = FileDataSource()

    /** Absolute byte offset of the next read, used to locate each box header. */
    private var position = 0L

    @Throws(FileDataSource.FileDataSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        // Absolute-offset tracking starts at the requested position.
        position = dataSpec.position
        return upstream.open(dataSpec)
    }

    /**
     * Overwrites the 4-byte box type of any bad trak intersecting the bytes
     * just read. Box sizes are untouched, so sample offsets stay valid.
     */
    @Throws(FileDataSource.FileDataSourceException::class)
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

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun getUri(): Uri? {
        return upstream.uri
    }

    @Throws(FileDataSource.FileDataSourceException::class)
    override fun close() {
        upstream.close()
    }
}
