/*
 * Gives EmojiCompat its metadata by making sure an MD5-checked font file is in the app's files
 * directory, then building a MetadataRepo from that file. load runs createRepo on the RxJava io
 * scheduler and passes the result or error to EmojiCompat's callback. createRepo relies on
 * ensureFontFile, which reuses a cached copy whose hash matches FontSource.md5 or downloads a new
 * one with OkHttp and checks it again. isValidFile deletes a wrong entry at the cache path before
 * any download.
 */
package app.emoji

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException

internal class FontLoader(private val context: Context, private val emojiFile: FontSource) : EmojiCompat.MetadataRepoLoader {

    @SuppressLint("CheckResult")
    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        // fromCallable runs createRepo only when subscribed, and subscribeOn keeps the blocking
        // download and disk reads off the caller's thread; any exception thrown inside reaches
        // onError.
        val single = Maybe.fromCallable(::createRepo)
            .subscribeOn(Schedulers.io())
        // The returned Disposable is dropped, which is why CheckResult is suppressed, so a started
        // load cannot be cancelled from here.
        single.subscribeBy(onError = loaderCallback::onFailed, onSuccess = loaderCallback::onLoaded)
    }

    private fun createRepo(): MetadataRepo {
        val file = ensureFontFile()
        // The same file is read twice, once as a Typeface and once as the metadata input stream.
        return MetadataRepo.create(Typeface.createFromFile(file), FileInputStream(file))
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun computeMd5(file: File): String {
        // Streams the whole file through an MD5 HashingSource into a sink that discards the bytes,
        // then returns the digest as lowercase hex, so the comparison with the manifest value is
        // case-sensitive.
        return HashingSource.md5(file.source()).use { source ->
            source.buffer()
                .use { it.readAll(blackholeSink()) }
            source.hash.hex()
        }
    }

    // Returns the cached font file, downloading it again when it is missing or its MD5 does not match.
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun ensureFontFile(): File {
        val dir = context.filesDir
        // The font is kept under its checksum (an empty name resolved to the files directory itself, which
        // isValidFile then deleted, taking the stored account's directory with it).
        val file = dir.resolve(emojiFile.md5)
        // A cached copy that passes the check skips the network entirely.
        if (isValidFile(file)) {
            return file
        }

        EmojiLog.logInfo("start download emoji font: ${emojiFile.url}")
        val client = OkHttpClient.Builder().build()
        // execute() blocks until the response arrives, which is acceptable only because load moved
        // this work to the io scheduler.
        val response = client.newCall(
            Request
                .Builder()
                .url(emojiFile.url)
                .get()
                .build()
        ).execute()
        // Any non-2xx status aborts the load; a 404, for example, reaches onFailed as "http
        // request failed: 404".
        if (!response.isSuccessful) {
            throw IllegalStateException("http request failed: ${response.code}")
        }
        val body = response.body ?: throw IllegalStateException("null response body")
        // sink(false) truncates existing content instead of appending, and use closes the sink
        // after the copy.
        file.sink(false).buffer()
            .use {
                it.write(body.source(), body.contentLength())
            }
        // The downloaded bytes are hashed again, so a truncated or altered download fails here;
        // the bad file stays on disk until the next load, when isValidFile finds the mismatch and
        // deletes it.
        if (computeMd5(file) != emojiFile.md5) {
            throw IllegalStateException("md5 check fail")
        }
        return file
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun isValidFile(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        // A directory or other non-regular entry at the path is removed (File.delete only succeeds
        // on empty directories) so that the download can write a regular file there.
        if (!file.isFile) {
            file.delete()
            return false
        }
        if (computeMd5(file) != emojiFile.md5) {
            file.delete()
            return false
        }
        return true
    }
}
