/*
 * Reads the mirrored display orientation of an MP4's video track. readRotation scans the file's
 * top-level boxes through a cached data source until it reaches moov, loads that box whole, and
 * hands it to parseRotation. parseRotation walks moov, trak, mdia and hdlr to find the first video
 * track and reads four entries of its tkhd matrix. Only the four mirrored 16.16 matrices map to a
 * rotation; any other matrix, a missing box, a short read or an exception yields null. Box
 * positions are Int offsets into the loaded moov buffer, and each walk is capped by a box count
 * and by the enclosing box's end.
 */
package app.mp4

import android.net.Uri
import app.video2.VideoUrl
import com.google.android.exoplayer2.upstream.DataSpec

/**
 * Parses the tkhd box in the MP4 moov box to extract the video track's display matrix.
 */
object Mp4RotationParser {

    /**
     * Reads the video transform from a video URL.
     * Returns null if parsing fails or no known matrix is found.
     */
    fun readRotation(videoUrl: VideoUrl): Mp4MirrorTransform? {
        // Exceptions thrown anywhere in discovery or parsing are swallowed here and reported as
        // null.
        return try {
            val moovData = findMoovBox(videoUrl) ?: return null
            parseRotation(moovData)
        } catch (e: Exception) {
            null
        }
    }

    // ── moov box discovery ──

    /**
     * Scans root-level boxes until "moov" is found, then reads its entire contents.
     */
    private fun findMoovBox(videoUrl: VideoUrl): ByteArray? {
        var offset = 0L
        // At most 32 root-level boxes are examined, so a file whose moov comes later yields null.
        // Each step reads 16 bytes so that a 64-bit size field, if present, arrives with the
        // header.
        repeat(32) {
            val header = readBytes(videoUrl, offset, 16) ?: return null
            if (header.size < 8) return null

            // The 32-bit size counts the whole box including its header, so it is also the
            // distance to the next root box.
            val size = readUInt32Unsigned(header, 0)
            val type = String(header, 4, 4, Charsets.ISO_8859_1)
            // Size 1 means the real size is the 64-bit field in bytes 8 to 15, which needs the
            // full 16-byte read.
            if (size == 1L && header.size < 16) return null
            val headerSize = if (size == 1L) 16L else 8L
            val totalSize = if (size == 1L) readUInt64(header, 8) else size

            // Size 0, which MP4 uses for a box running to end of file, stops the scan here because
            // 0 is less than 8, as does a 64-bit size large enough to read as negative.
            if (totalSize < headerSize) return null

            if (type == "moov") {
                // A moov over 4 MiB is refused, which also keeps the toInt conversion below in
                // range.
                if (totalSize > 4 * 1024 * 1024) return null
                // The box is read again from its own start with its header, so parseRotation must
                // first find moov inside the buffer; a short read is rejected.
                return readBytes(videoUrl, offset, totalSize.toInt())
                    ?.takeIf { it.size.toLong() == totalSize }
            }

            // Example: an ftyp of size 32 at offset 0 moves the scan to offset 32, where the next
            // header is read.
            offset += totalSize
        }
        return null
    }

    /**
     * Reads [length] bytes from [offset] within the video file.
     * Returns null if data is unavailable.
     */
    private fun readBytes(videoUrl: VideoUrl, offset: Long, length: Int): ByteArray? {
        val url = videoUrl.url
        if (url.isNullOrEmpty()) return null
        // A new data source is created for every read; without a cache directory createDataSource
        // gives null, and so does this method.
        val source = VideoSourceLoader.createDataSource(videoUrl) ?: return null
        return try {
            val dataSpec = DataSpec.Builder()
                .setUri(Uri.parse(url))
                .setPosition(offset)
                .setLength(length.toLong())
                .build()
            source.open(dataSpec)
            val buf = ByteArray(length)
            var total = 0
            // Reading repeats because one read call may return fewer bytes than asked for.
            while (total < length) {
                val read = source.read(buf, total, length - total)
                // -1 marks the end of input
                if (read == -1) break
                total += read
            }
            // On early end of input the buffer is trimmed to what arrived, so callers compare its
            // size with what they requested.
            if (total == length) buf else buf.copyOf(total)
        } catch (e: Exception) {
            null
        } finally {
            // Close runs on success and failure alike, and a failure while closing is ignored.
            runCatching { source.close() }
        }
    }

    // ── Box parsing ──

    fun parseRotation(moov: ByteArray): Mp4MirrorTransform? {
        // The buffer begins with the moov header, so this top-level parse yields moov itself, and
        // its children are parsed from its dataOffset.
        val children = parseBoxes(moov, 0, moov.size)
        val moovBox = children.firstOrNull { it.type == "moov" } ?: return null

        val trakBoxes = parseBoxes(moov, moovBox.dataOffset, moovBox.end)
        for (trakBox in trakBoxes) {
            if (trakBox.type != "trak") continue

            val trakChildren = parseBoxes(moov, trakBox.dataOffset, trakBox.end)
            val mdiaBox = trakChildren.firstOrNull { it.type == "mdia" } ?: continue
            val mediaBoxes = parseBoxes(moov, mdiaBox.dataOffset, mdiaBox.end)

            val hdlrBox = mediaBoxes.firstOrNull { it.type == "hdlr" } ?: continue
            // The handler type follows 4 bytes of version and flags and 4 pre-defined bytes, so 12
            // bytes of payload are needed.
            if (hdlrBox.dataOffset + 12 > hdlrBox.end) continue
            val handlerType = String(moov, hdlrBox.dataOffset + 8, 4, Charsets.ISO_8859_1)
            if (handlerType != "vide") continue

            // Only the first video track counts: a missing tkhd or unreadable matrix there ends
            // the search with null instead of trying later tracks.
            val tkhdBox = trakChildren.firstOrNull { it.type == "tkhd" } ?: return null
            val matrix = readTkhdMatrix(moov, tkhdBox) ?: return null
            return rotationFromMatrix(matrix)
        }
        return null
    }

    /**
     * Splits [start, end) into sibling boxes, returning at most 64 and stopping at the first
     * header that is truncated, below 8 bytes or reaching past end, so the list may be partial but
     * every box lies inside the range.
     */
    private fun parseBoxes(buf: ByteArray, start: Int, end: Int): List<Mp4Box> {
        val result = mutableListOf<Mp4Box>()
        var offset = start
        while (offset + 8 <= end && result.size < 64) {
            val shortSize = readUInt32Unsigned(buf, offset)
            val type = String(buf, offset + 4, 4, Charsets.ISO_8859_1)
            val headerSize: Int
            val size: Long

            if (shortSize == 1L) {
                if (offset + 16 > end) break
                size = readUInt64(buf, offset + 8)
                headerSize = 16
            } else {
                size = shortSize
                headerSize = 8
            }

            if (size < 8 || offset + size > end) break
            result.add(Mp4Box(offset = offset, size = size.toInt(), type = type, dataOffset = offset + headerSize))
            // Because size is at least 8 here, the offset always advances and the loop ends.
            offset += size.toInt()
        }
        return result
    }

    // ── Matrix reading ──

    private fun readTkhdMatrix(moov: ByteArray, tkhdBox: Mp4Box): LongArray? {
        // The first payload byte is the tkhd version, which selects 32-bit or 64-bit time fields.
        if (tkhdBox.dataOffset >= tkhdBox.end) return null
        val version = moov[tkhdBox.dataOffset].toInt() and 0xFF
        val timesStartOffset = tkhdBox.dataOffset + 4 // version(1) + flags(3)
        // Version 0: creationTime(4) + modTime(4) + trackID(4) + reserved(4) + duration(4) = 20 bytes
        // Version 1: creationTime(8) + modTime(8) + trackID(4) + reserved(4) + duration(8) = 32 bytes
        val afterTimesOffset = timesStartOffset + if (version == 1) 32 else 20

        // reserved(8) + layer(2) + alternate(2) + volume(2) + reserved(2) = 16 bytes
        val matrixOffset = afterTimesOffset + 16

        // The matrix is nine 4-byte values and all 36 bytes must lie inside the box. Example: a
        // version 0 box with dataOffset 100 has its matrix at 100 + 4 + 20 + 16 = 140 and needs an
        // end of at least 176.
        if (matrixOffset + 36 > tkhdBox.end) return null

        // Entries 0, 1, 3 and 4 are the a, b, c and d terms; readUInt32 sign-extends, so negative
        // 16.16 numbers come out negative.
        return longArrayOf(
            readUInt32(moov, matrixOffset),
            readUInt32(moov, matrixOffset + 4),
            readUInt32(moov, matrixOffset + 12),
            readUInt32(moov, matrixOffset + 16),
        )
    }

    /**
     * Example: a = -65536, b = 0, c = 0, d = 65536 is a horizontal flip with no turn and gives 0,
     * with determinant -1 times 1 minus 0 = -1. An identity matrix gives null.
     */
    private fun rotationFromMatrix(matrix: LongArray): Mp4MirrorTransform? {
        val a = matrix[0]
        val b = matrix[1]
        val c = matrix[2]
        val d = matrix[3]

        // 16.16 fixed-point values (65536L = 1.0, -65536L = -1.0).
        // Only mirrored matrices (determinant -1) are recognized.
        val rotatedDegrees = when {
            a == -65536L && b == 0L && c == 0L && d == 65536L -> 0
            a == 0L && b == 65536L && c == 65536L && d == 0L -> 90
            a == 65536L && b == 0L && c == 0L && d == -65536L -> 180
            a == 0L && b == -65536L && c == -65536L && d == 0L -> 270
            else -> return null // unknown matrix
        }
        return Mp4MirrorTransform(rotationDegrees = rotatedDegrees)
    }

    // ── Data types ──

    private class Mp4Box(
        val offset: Int,
        val size: Int,
        val type: String,
        val dataOffset: Int,
    ) {
        /**
         * Exclusive end of the box in the moov buffer, used as the bound when parsing its
         * children.
         */
        val end: Int get() = offset + size
    }

    // ── Byte-reading helpers ──

    private fun readUInt32(buf: ByteArray, offset: Int): Long =
        (((buf[offset].toInt() and 0xFF) shl 24) or
                ((buf[offset + 1].toInt() and 0xFF) shl 16) or
                ((buf[offset + 2].toInt() and 0xFF) shl 8) or
                (buf[offset + 3].toInt() and 0xFF)).toLong()

    /**
     * Masks the sign-extended value back to 0..4294967295: bytes FF FF 00 00 give -65536 from
     * readUInt32 but 4294901760 here, as box sizes need.
     */
    private fun readUInt32Unsigned(buf: ByteArray, offset: Int): Long =
        readUInt32(buf, offset) and 0xFFFFFFFFL

    /**
     * Joins two unsigned halves; sizes of 2^63 or more come out negative and are then rejected by
     * the size checks.
     */
    private fun readUInt64(buf: ByteArray, offset: Int): Long {
        val hi = readUInt32Unsigned(buf, offset) shl 32
        val lo = readUInt32Unsigned(buf, offset + 4)
        return hi or lo
    }
}
