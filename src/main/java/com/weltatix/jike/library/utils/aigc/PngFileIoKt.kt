/*
 * Adds RandomAccessFile helpers that read exactly length bytes at the file pointer, failing with
 * EOFException when fewer remain.
 */
package com.weltatix.jike.library.utils.aigc

import kotlin.text.Charsets
import java.io.RandomAccessFile

internal fun RandomAccessFile.readBytes(length: Int): ByteArray {
    val buffer = ByteArray(length)
    readFully(buffer)
    return buffer
}

internal fun RandomAccessFile.readString(length: Int): String {
    return String(readBytes(length), Charsets.ISO_8859_1)
}
