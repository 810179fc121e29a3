/*
 * Points to one PNG chunk's payload inside a file, with its type and CRC.
 */
package com.weltatix.jike.library.utils.aigc

import java.io.File

data class PngChunkInfo(
    val file: File,
    val length: Int,
    val type: String,
    val offset: Long,
    val crc: ByteArray,
)
