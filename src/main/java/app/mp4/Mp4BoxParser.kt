package app.mp4

import java.io.RandomAccessFile

/**
 * Reads the ISO-BMFF box structure of an MP4 file without parsing any
 * track data.
 */
object Mp4BoxParser {

    /** Renders a compact, one-line dump of [path]'s box tree. */
    fun describeFile(path: String?): String {
        if (path == null) {
            return "no path"
        }
        // Failures come back in the returned string instead of being thrown.
        return try {
            RandomAccessFile(path, "r").use { file ->
                describeBoxes(file, start = 0, end = file.length(), depth = 0)
            }
        } catch (e: Exception) {
            "dump failed: $e"
        }
    }

    /**
     * Returns the byte offsets of every `trak` box in the file's `moov` that
     * lacks `mdia > mdhd/hdlr` or `mdia > minf > stbl > stsd`. Returns an
     * empty list when the file can't be read or has no `moov`.
     */
    fun findBadTrakOffsets(path: String): List<Long> {
        return try {
            RandomAccessFile(path, "r").use { file ->
                val moov = readBoxes(file, 0, file.length()).firstOrNull { it.type == "moov" } ?: return emptyList()
                readBoxes(file, moov.headerSize, moov.end)
                    .filter { it.type == "trak" && !hasSampleDescription(file, it) }
                    .map { it.offset }
            }
        } catch (e: Exception) {
            // A read failure gives the same empty list as a file without moov.
            emptyList()
        }
    }

    /**
     * Reads the boxes laid out in the byte range [[start], [end]). At most
     * 64 boxes are read.
     */
    private fun readBoxes(file: RandomAccessFile, start: Long, end: Long): List<Box2> {
        val boxes = mutableListOf<Box2>()
        var position = start
        val header = ByteArray(4)
        // Eight bytes are needed for size and type; the 64-box cap bounds the work done on a
        // malformed file.
        while (position + 8 <= end && boxes.size < 64) {
            file.seek(position)
            // readInt is signed; masking keeps the 32-bit size unsigned, so 0x80000000 reads as
            // 2147483648 rather than negative.
            var size = file.readInt().toLong() and 0xFFFFFFFFL
            file.readFully(header)
            val type = String(header, Charsets.US_ASCII)
            var headerSize = 8L
            if (size == 1L) {
                // 64-bit "largesize" follows the basic header.
                size = file.readLong()
                headerSize = 16L
            } else if (size == 0L) {
                // A size of zero means the box runs to the end of the range.
                size = end - position
            }
            // A size below the basic header, including a negative largesize, would not move
            // position forward, so scanning stops here.
            if (size < 8) {
                break
            }
            val boxEnd = position + size
            // A box overrunning the range ends the scan; boxes read before it are still returned.
            if (boxEnd > end) {
                break
            }
            // The fourth field is absolute: a box at 1000 with an 8-byte header has its payload at
            // 1008.
            boxes.add(Box2(position, size, type, position + headerSize))
            position = boxEnd
        }
        return boxes
    }

    /**
     * Recursively walks container boxes, rendering the tree as a single
     * line. Recursion stops past four levels deep.
     */
    private fun describeBoxes(file: RandomAccessFile, start: Long, end: Long, depth: Int): String {
        if (depth > 4) {
            return "..."
        }
        return readBoxes(file, start, end).joinToString(" ") { box ->
            if (box.type in containerTypes) {
                box.type + "(" + box.size + ")[" +
                    describeBoxes(file, box.headerSize, box.end, depth + 1) + "]"
            } else {
                box.type + "(" + box.size + ")"
            }
        }
    }

    /**
     * A trak counts as valid when its `mdia` holds both `mdhd` and `hdlr`
     * plus a `minf > stbl > stsd` chain.
     */
    private fun hasSampleDescription(file: RandomAccessFile, box: Box2): Boolean {
        // Only the first mdia is checked.
        val mdia = readBoxes(file, box.headerSize, box.end).firstOrNull { it.type == "mdia" }
            ?: return false
        val mdiaChildren = readBoxes(file, mdia.headerSize, mdia.end)
        if (mdiaChildren.none { it.type == "mdhd" } || mdiaChildren.none { it.type == "hdlr" }) {
            return false
        }
        val minf = mdiaChildren.firstOrNull { it.type == "minf" } ?: return false
        val stbl = readBoxes(file, minf.headerSize, minf.end).firstOrNull { it.type == "stbl" }
            ?: return false
        return readBoxes(file, stbl.headerSize, stbl.end).any { it.type == "stsd" }
    }

    /** A decoded box header; [headerSize] holds the offset where the box's payload starts. */
    private class Box2(val offset: Long, val size: Long, val type: String, val headerSize: Long) {
        /**
         * Exclusive end, matching the range that readBoxes scans.
         */
        val end: Long get() = offset + size
    }

    /** Container box types whose payload is worth describing in [describeBoxes]. */
    private val containerTypes: Set<String> = setOf("moov", "trak", "mdia", "minf", "stbl")
}
