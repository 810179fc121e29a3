package app.emoji

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import f10.a0_2
import f10.c0_2
import gy.e0_2
import t10.q_2
import t10.w_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException

internal class FontLoader(private val context: Context, private val emojiFile: FontSource) : EmojiCompat.MetadataRepoLoader {

    @SuppressLint("CheckResult")
    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val single = e0_2.r(::createRepo)
            .y(Schedulers.io())
        ez.e_2.c(single, loaderCallback::onFailed, loaderCallback::onLoaded)
    }

    private fun createRepo(): MetadataRepo {
        val file = ensureFontFile()
        return MetadataRepo.create(Typeface.createFromFile(file), FileInputStream(file))
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun computeMd5(file: File): String {
        return q_2.d.a(w_2.i(file)).use { source ->
            w_2.c(source)
                .use { it.h0(w_2.a()) }
            source.c().m()
        }
    }

    // Returns the cached font file, downloading it again when it is missing or its MD5 does not match.
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun ensureFontFile(): File {
        val dir = context.filesDir
        val file = dir.resolve("")
        if (isValidFile(file)) {
            return file
        }

        EmojiLog.logInfo("start download emoji font: ${emojiFile.url}")
        val client = a0_2.a_2().d()
        val response = client.a(
            c0_2
                .a_2()
                .u(emojiFile.url)
                .d()
                .b()
        ).D0()
        if (!response.G0()) {
            throw IllegalStateException("http request failed: ${response.l()}")
        }
        val body = response.a() ?: throw IllegalStateException("null response body")
        w_2.b(w_2.h(file, false, 1, null))
            .use {
                it.Q0(body.m(), body.j())
            }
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
