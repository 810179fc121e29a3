package app.util

import android.content.ContentResolver
import android.net.Uri
import app.logging.Logger2
import app.logging.LogForest
import okio.buffer
import okio.sink
import okio.source
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray, file: File) {
        writeStreamToFile(ByteArrayInputStream(bytes), file)
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (throwable: Throwable) {
            LogForest.error(null, throwable)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(path: String): ByteArray {
        return File(path).source().buffer().use {
            it.readByteArray()
        }
    }

    @JvmStatic
    fun readText(file: File): String {
        return file.source().buffer().use {
            // Bytes are decoded as UTF-8, and the source is closed by use.
            String(it.readByteArray(), Charsets.UTF_8)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(srcFile: File, file: File) {
        // The source stream is closed by copyStream.
        writeStreamToFile(srcFile.inputStream(), file)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeStreamToFile(inputStream: InputStream, file: File) {
        // Opening the output truncates an existing file. It throws before any copy if the file
        // cannot be opened.
        val outputStream = try {
            file.outputStream()
        } catch (e: Exception) {
            closeQuietly(inputStream)
            throw e
        }
        copyStream(inputStream, outputStream)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        val source = inputStream.source().buffer()
        val sink = outputStream.sink().buffer()
        try {
            // Copy errors are logged and thrown on, so callers see a partial write as a failure.
            source.readAll(sink) // Source至Sink直接在Okio内部处理，不在应用层之间流转
            // The last bytes are written here, so a write error on them is thrown too.
            sink.flush()
        } catch (e: Exception) {
            LogForest.error(null, e)
            throw e
        } finally {
            // Both are always closed. Closing the buffered sink flushes its remaining bytes.
            closeQuietly(source)
            closeQuietly(sink)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyUriToFile(resolver: ContentResolver, uri: Uri, file: File) {
        // A null stream from the resolver means nothing is written and no file is created.
        resolver.openInputStream(uri)?.let {
            writeStreamToFile(it, file)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeText(str: String, file: File) {
        copyStream(
                str.toByteArray(Charsets.UTF_8).inputStream(),
                file.outputStream()
        )
    }
}
