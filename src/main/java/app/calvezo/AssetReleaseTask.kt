/*
 * Unpacks one bundled zip asset into the shared web cache and publishes the resulting page URL.
 * release runs on the IO scheduler: it checks the asset's MD5, reuses the recorded result when the
 * hash matches and its folder still exists, and otherwise extracts the archive and records a new
 * result. Success or failure goes into a SingleSubject, which observeUrl maps to the URL delivered
 * on the main thread.
 */
package app.calvezo

import android.content.Context
import app.logging.LogForest
import app.logging.withTag
import com.weltatix.jike.bu.web.AssetReleaseResult
import com.weltatix.jike.bu.web.AssetSource
import com.weltatix.jike.util.Md5Helper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import util.ext.child
import util.ext.mkdirsIfNeed
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

class AssetReleaseTask(
    private val source: AssetSource,
    private val index: String
) {
    /**
     * Holds the single outcome of release; a SingleSubject keeps its terminal value, so late
     * subscribers still receive it.
     */
    private val releaseSubject = SingleSubject.create<AssetReleaseResult>()
    private val logger = LogForest.withTag("AssetReleaseTask")

    private fun releaseAssets(context: Context): AssetReleaseResult {
        val assetFd = context.assets.open("${source.asset}")
        val folder = WebViewAssetsManager.cacheDir.child(source.name)
        // The hash check runs before the cache lookup, so a corrupted asset fails even when an
        // earlier release is on record; check throws IllegalStateException, which reaches
        // observers as an error.
        verifyHash(assetFd)
        val file = WebViewAssetsManager.findRecord(source)
        //如果版本和本地相同，且关联的文件夹存在，就不进行解压
        if (file != null && file.file.exists() && source.hash == file.source.hash) {
            logger.debug { "local web is already released." }
            return file
        } else {
            //重新解压缩文件
            folder.mkdirsIfNeed()
            unzipTo(assetFd, folder)
            return AssetReleaseResult(
                    source,
                    folder,
                    WebViewAssetsManager.normalizePath("${source.name}/${index}")
            ).also {
                WebViewAssetsManager.recordResult(it)
            }
        }
    }

    private fun readHash(data: InputStream): String {
        val hash = Md5Helper.md5Hex(data)
        // Rewinds the stream after hashing so unzipTo reads the same bytes from the start; without
        // it extraction would see an already exhausted stream.
        data.reset()
        return hash
    }

    private fun unzipTo(data: InputStream, targetFolder: File) {
        ZipInputStream(data).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val name = entry.name
                // Entries under the __MACOSX folder are skipped and never written to disk.
                if (name.startsWith("__MACOSX")) {
                    continue
                }
                if (entry.isDirectory) {
                    val folder = targetFolder.child(name.removeSuffix("/"))
                    folder.mkdirs()
                } else {
                    val file = targetFolder.child(name)
                    file.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }

    private fun verifyHash(data: InputStream) {
        check(readHash(data) == source.hash) {
            "$source hash is invalid!"
        }
    }

    fun observeUrl(): Single<String> {
        return releaseSubject.map { it.url }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun release(context: Context) {
        Single.fromCallable {
            releaseAssets(context)
        }.subscribeOn(Schedulers.io())
                .subscribeBy({
                    logger.error(it) { "release fail" }
                    releaseSubject.onError(it)
                }, {
                    logger.debug("release success: $it")
                    releaseSubject.onSuccess(it)
                })
    }
}
