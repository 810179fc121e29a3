/*
 * Byte-range helpers: copy clones part of a buffer's backing array with the same byte order, and
 * readData reads a file region into a little-endian buffer.
 */
package app.walle

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

fun ByteBuffer.copy(start: Int, length: Int): ByteBuffer {
    return ByteBuffer
        .wrap(array().copyOfRange(start, start + length))
        .order(order())
}

@Throws(IOException::class)
fun FileChannel.readData(start: Long, length: Int): ByteBuffer {
    val buffer = ByteBuffer.allocate(length)
    position(start)
    read(buffer)
    // The position is left after the bytes read, not rewound.
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    return buffer
}
