package com.weltatix.jike.library.utils.aigc

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.zip.InflaterInputStream

object PngMetadataEditor {

    private val pngSignature = byteArrayOf(
        0x89.toByte(), 0x50.toByte(), 0x4E.toByte(), 0x47.toByte(),
        0x0D.toByte(), 0x0A.toByte(), 0x1A.toByte(), 0x0A.toByte()
    )

    private val textChunkTypes = setOf("tEXt", "zTXt", "iTXt")

    /**
     * Decodes a PNG text chunk payload based on its chunk type specification.
     *
     * @param type The chunk type string (iTXt, tEXt, zTXt)
     * @param data The raw chunk payload bytes
     * @return A pair of (keyword, text) decoded from the chunk data
     * @throws IllegalArgumentException if the chunk type is unsupported
     */
    private fun parseTextChunk(type: String, data: ByteArray): Pair<String, String> {
        val buffer = ByteBuffer.wrap(data)
        return when (type) {
            "iTXt" -> {
                // iTXt format: Keyword + NUL + CompressionFlag + CompressionMethod +
                //   LanguageTag + NUL + TranslatedKeyword + NUL + Text
                val keyword = readNullTerminatedString(buffer)
                // Only a flag byte of 1 means compressed. Any other value is read as plain text.
                val compressionFlag = buffer.get().toInt() == 1
                @Suppress("UNUSED_VARIABLE")
                val compressionMethod = buffer.get()
                @Suppress("UNUSED_VARIABLE")
                val languageTag = readNullTerminatedString(buffer)
                @Suppress("UNUSED_VARIABLE")
                val translatedKeyword = readNullTerminatedString(buffer)
                val text = if (compressionFlag) {
                    readCompressedString(buffer)
                } else {
                    // Text chunks carry no trailing NUL, so this reads to the end of the payload.
                    readNullTerminatedString(buffer)
                }
                keyword to text
            }

            "tEXt" -> {
                // tEXt format: Keyword + NUL + Text
                val keyword = readNullTerminatedString(buffer)
                // No terminator follows the text, so this consumes everything after the keyword's
                // NUL.
                val text = readNullTerminatedString(buffer)
                keyword to text
            }

            "zTXt" -> {
                // zTXt format: Keyword + NUL + CompressionMethod + CompressedText
                val keyword = readNullTerminatedString(buffer)
                @Suppress("UNUSED_VARIABLE")
                val compressionMethod = buffer.get()
                // The method byte is not checked. The rest of the payload is always inflated as
                // zlib.
                val text = readCompressedString(buffer)
                keyword to text
            }

            else -> throw IllegalArgumentException("Unsupported text chunk: $type")
        }
    }

    /**
     * Reads a NUL-terminated UTF-8 string from the buffer's current position.
     */
    private fun readNullTerminatedString(buffer: ByteBuffer): String {
        val bytes = ByteArrayOutputStream()
        while (buffer.hasRemaining()) {
            val b = buffer.get()
            // Stops at the first NUL. If there is none, it consumes all remaining bytes. A leading
            // NUL yields an empty string.
            if (b == 0.toByte()) break
            bytes.write(b.toInt())
        }
        return String(bytes.toByteArray(), StandardCharsets.UTF_8)
    }

    /**
     * Decompresses the remaining buffer contents using zlib inflation and reads it as a UTF-8 string.
     */
    private fun readCompressedString(buffer: ByteBuffer): String {
        // Reads from the buffer's current position in its backing array, so only the bytes after
        // the header are inflated.
        val inflater = InflaterInputStream(
            ByteArrayInputStream(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
        )
        return inflater.use { stream ->
            ByteArrayOutputStream().use { output ->
                stream.copyTo(output)
                String(output.toByteArray(), StandardCharsets.UTF_8)
            }
        }
    }

    /**
     * Output must differ from both inputs. writeChunks truncates it before copying data back out
     * of the source files by offset, so both sources must stay unchanged until it returns. Text
     * chunks already in the image are kept, so a keyword can appear twice.
     */
    fun injectMetadata(metadata: File, image: File, output: File) {
        // Read all chunks from both metadata file and source image
        val metadataChunks = readChunks(metadata)
        val imageChunks = readChunks(image)

        // Extract text-only chunks (tEXt, zTXt, iTXt) from metadata to inject
        val textChunks = metadataChunks.filter { it.type in textChunkTypes }

        // Get essential chunks from source image
        val ihdr = imageChunks.firstOrNull { it.type == "IHDR" }
            ?: throw IOException("Invalid PNG: Missing IHDR in source image")
        // readChunks stops at IEND, so it is the last chunk it returns.
        val iend = imageChunks.firstOrNull { it.type == "IEND" }
            ?: throw IOException("Invalid PNG: Missing IEND in source image")

        // Get remaining image chunks (excluding IHDR and IEND)
        val remainingImageChunks = imageChunks.filter { it.type != "IHDR" && it.type != "IEND" }

        // Merge in correct PNG chunk order: IHDR --> text chunks --> remaining chunks --> IEND
        val mergedChunks = buildList {
            add(ihdr)
            // Placed right after IHDR, ahead of every image data chunk. Their bytes and CRCs are
            // copied unchanged, and that stays valid because the CRC covers only type and data.
            addAll(textChunks)
            addAll(remainingImageChunks)
            add(iend)
        }
        writeChunks(mergedChunks, output)
    }


    /**
     * Enumerates all chunks in a PNG file by walking the chunk structure.
     *
     * 1. Validates the 8-byte PNG signature
     * 2. Walks the chunk structure: [Length:4][Type:4][Data:Length][CRC:4]
     * 3. Stops after reading IEND chunk (PNG files typically have no data after IEND)
     */
    fun readChunks(file: File): List<PngChunkInfo> {
        val chunks = mutableListOf<PngChunkInfo>()

        // The loop ends at end of file or at IEND. A chunk header cut short makes readInt or
        // readFully throw EOFException.
        RandomAccessFile(file, "r").use { raf ->
            // Validate PNG signature (first 8 bytes)
            val signature = ByteArray(8)
            try {
                raf.readFully(signature)
            } catch (e: EOFException) {
                throw IOException("Invalid PNG: File too short to read signature: ${file.absolutePath}")
            }
            if (!signature.contentEquals(pngSignature)) {
                throw IOException("Not a valid PNG file: ${file.absolutePath}")
            }

            // Walk the chunk structure
            while (raf.filePointer < raf.length()) {
                // Read chunk length (4 bytes, big-endian)
                val length = raf.readInt()

                // Read chunk type (4 bytes ASCII)
                val type = raf.readString(4)

                // Record data start position
                val dataOffset = raf.filePointer

                // Data body and CRC must fit within the file
                if (length < 0 || length.toLong() > raf.length() - dataOffset - 4) {
                    // The data body plus the 4 CRC bytes must fit. For example, with a 100-byte
                    // file and dataOffset 41, length may be at most 55.
                    throw IOException("Invalid PNG: Chunk length $length out of range: ${file.absolutePath}")
                }

                // Skip data body (length bytes)
                raf.skipBytes(length)

                // Read CRC (4 bytes)
                val crc = raf.readBytes(4)

                // Create chunk info and add to results
                chunks.add(
                    PngChunkInfo(
                        file = file,
                        length = length,
                        type = type,
                        offset = dataOffset,
                        crc = crc
                    )
                )

                // Stop after reading IEND chunk
                if (type == "IEND") {
                    // Bytes after IEND are never listed, so they are dropped when the chunks are
                    // rewritten.
                    break
                }
            }
        }

        // Empty when the file holds only the signature.
        return chunks
    }

    /**
     * Extracts all text-based metadata entries (tEXt, iTXt, zTXt) from a PNG file.
     *
     * Returns a map of keyword to decoded text value.
     */
    fun readTextMetadata(file: File): Map<String, String> {
        val chunks = readChunks(file).filter { it.type in textChunkTypes }
        val metadata = mutableMapOf<String, String>()

        RandomAccessFile(file, "r").use { raf ->
            for (chunk in chunks) {
                raf.seek(chunk.offset)
                // Offsets come from the separate readChunks pass, so the file must not change in
                // between.
                val dataBytes = raf.readBytes(chunk.length)
                val (keyword, text) = parseTextChunk(chunk.type, dataBytes)
                // A later chunk with the same keyword overwrites the earlier one.
                metadata[keyword] = text
            }
        }

        return metadata
    }

    /**
     * Data is copied from each chunk's own file by offset, and CRCs are written as stored, never
     * recomputed.
     */
    fun writeChunks(chunks: List<PngChunkInfo>, output: File) {
        RandomAccessFile(output, "rw").use { out ->
            // Truncate output file
            out.setLength(0)

            // Write PNG signature
            out.write(pngSignature)

            // Cache RandomAccessFile handles per source file for efficiency
            // This avoids repeatedly opening/closing the same file
            val sourceFileCache = mutableMapOf<String, RandomAccessFile>()
            // Source handles are closed even if writing fails. The output is then left partly
            // written.
            try {
                for (chunk in chunks) {
                    // Get or create cached source file handle
                    val sourceFile = sourceFileCache.getOrPut(chunk.file.absolutePath) {
                        RandomAccessFile(chunk.file, "r")
                    }

                    // Write chunk header: length (4 bytes) + type (4 bytes)
                    out.writeInt(chunk.length)
                    // writeBytes writes the low byte of each char, so a four-character ASCII type
                    // gives exactly 4 bytes.
                    out.writeBytes(chunk.type)

                    // Write chunk data body using efficient channel-to-channel transfer
                    // This directly transfers bytes from source file to output without
                    // loading data into memory, critical for large image data chunks (IDAT)
                    if (chunk.length > 0) {
                        // This writes at out's file pointer and advances it, so the CRC written
                        // next lands after the body. The source channel's position is not used.
                        sourceFile.channel.transferTo(
                            chunk.offset,
                            chunk.length.toLong(),
                            out.channel
                        )
                    }

                    // Write CRC (4 bytes)
                    out.write(chunk.crc)
                }
            } finally {
                // Always close cached source file handles
                for (sourceFile in sourceFileCache.values) {
                    try {
                        // Close errors are swallowed so that every handle gets closed and an
                        // earlier exception is not replaced.
                        sourceFile.close()
                    } catch (_: Exception) {
                        // Ignore close errors
                    }
                }
            }
        }
    }
}
