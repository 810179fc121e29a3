/*
 * Creates uniquely named image files and fills them from bitmaps, other files, content Uris or
 * base64 text. Most public methods wrap the work in an Rx source composed with
 * RxUtils.ioTransformer(). Every generated name comes from createImageFile, which shares the
 * lastNanoTime stamp under a lock. Non-temporary copies are announced to the media library through
 * scanMediaFile. cleanTempFiles later removes "tmp"-prefixed files from the cache directory along
 * with their MediaStore rows.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import app.logging.LogForest
import io.reactivex.Observable
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

object ImageSaver {

    /**
     * Last timestamp put into a file name; it is only read and written inside synchronized(lock).
     */
    private var lastNanoTime = 0L
    private val lock = Any()

    /**
     * The default target file is created when the call is made, not on subscription. It goes in
     * the temp directory and is named with the given type as its extension.
     */
    @JvmStatic
    fun saveBitmapAsFile(bmp: Bitmap, type: String = "jpeg", file: File = createImageFile(type, true)): Observable<File> {
        return Observable.fromCallable { bmp.compressBitmapToFile(type, 1f, file) }
            .compose(RxUtils.ioTransformer())
    }

    /**
     * The image is compressed into memory first, then the bytes are written to the file. "png"
     * selects PNG, "webp" selects WEBP, and any other type selects JPEG. A quality of 1f becomes
     * 100.
     */
    private fun Bitmap.compressBitmapToFile(type: String, quality: Float, file: File): File {
        ByteArrayOutputStream().use { bos ->
            compress(
                if (type == "png") Bitmap.CompressFormat.PNG else if (type == "webp") Bitmap.CompressFormat.WEBP else Bitmap.CompressFormat.JPEG,
                (100 * quality).toInt(),
                bos
            )
            FileUtils.writeStreamToFile(ByteArrayInputStream(bos.toByteArray()), file)
        }
        return file
    }

    @JvmStatic
    fun saveBitmapForPath(bmp: Bitmap): Observable<String> {
        // Uses the default "jpeg" type and a temp file, and emits the file's absolute path.
        return saveBitmapAsFile(bmp).map { it.absolutePath }
    }

    /**
     * 复制到新的图片文件并通知媒体库
     */
    @JvmStatic
    fun compressImageFile(file: File, isTemp: Boolean): Observable<File> {
        // Any exception thrown inside this create block, for example by copyFile, is delivered
        // through onError.
        return Observable.create<File> { emitter ->
            val input = file.absolutePath
            // The extension comes from the source's decoded MIME type. An undecodable source
            // yields "", which createImageFile turns into "png".
            val output = createImageFile(getImageExtension(input), isTemp)
            FileUtils.copyFile(file, output)
            scanMediaFile(output)
            emitter.onNext(output)
            emitter.onComplete()
        }
            .compose(RxUtils.ioTransformer())
    }

    @JvmStatic
    fun copyUriToTempFile(context: Context, uri: Uri, isTmp: Boolean = true): Single<File> {
        return Single.fromCallable {
            // A null type always gives the new file a ".png" extension, whatever the Uri's content
            // is.
            val output = createImageFile(null, isTmp)
            FileUtils.copyUriToFile(context.contentResolver, uri, output)
            // A copy that leaves the file missing or empty makes error() throw
            // IllegalStateException, which fromCallable reports as an error.
            if (output.exists() && output.length() > 0) {
                output
            } else {
                error("Copy uri image failed, uri=$uri, output=$output")
            }
        }
            .compose(RxUtils.ioTransformer())
    }

    @JvmStatic
    fun writeTextToFile(filename: String, content: String) {
        // IO failures are only logged, so the caller cannot tell whether the write succeeded.
        try {
            FileUtils.writeText(content, File(AppPaths.getFilesDir(), filename))
        } catch (e: IOException) {
            LogForest.logError(throwable = e)
        }
    }

    private fun ContentResolver.deleteMediaByPath(file: String) {
        try {
            // Removes MediaStore rows whose _data column equals this path. Exceptions are dropped,
            // so cleanTempFiles still goes on to delete the file itself.
            delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", arrayOf(file))
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun cleanTempFiles() {
        // Subscribes itself and returns nothing, so callers cannot wait for the cleanup or see its
        // errors.
        Observable.create<Unit> { emitter ->
            val dir = AppPaths.getCacheDir()
            if (dir.exists() && dir.isDirectory) {
                // listFiles returns null when the directory cannot be read; in that case nothing
                // is deleted.
                val files = dir.listFiles { pathname -> pathname.name.startsWith("tmp") }
                if (files != null) {
                    val resolver = AppContext.getApp().contentResolver
                    files.forEach {
                        // The media row is removed before the file. deleteRecursively also removes
                        // matching directories.
                        resolver.deleteMediaByPath(it.absolutePath)
                        it.deleteRecursively()
                    }
                }
            }
            emitter.onNext(Unit)
            emitter.onComplete()
        }
            .compose(RxUtils.ioTransformer())
            .subscribe()
    }


    @JvmStatic
    fun createImageFile(type: String?, isTemp: Boolean): File {
        // Name layout is directory, separator, optional "tmp_", "acme_", stamp, "_pic.",
        // extension. For a temp "jpeg" file that gives <tempDir>/tmp_acme_<stamp>_pic.jpeg.
        val file =
            StringBuilder("${if (isTemp) AppPaths.getTempDir() else AppPaths.getImageDir()}${File.separator}").apply {
                if (isTemp) {
                    append("tmp_")
                }
                append("acme_")
                synchronized(lock) {
                    //  确保是唯一的文件名，保证多个线程请求文件时都以时间戳命名不同的文件名
                    var time = System.nanoTime()
                    // The lock makes the check-and-store atomic, so each call gets a time above the
                    // last one handed out.
                    if (time <= lastNanoTime) {
                        // If two calls both read 500, the first stores 500 and the second gets
                        // 501.
                        time = lastNanoTime + 1
                    }
                    lastNanoTime = time
                    append(time)
                }
                append("_pic.")
                // A null or empty type falls back to "png".
                append(if (TextUtils.isEmpty(type)) "png" else type)
            }.toString()
        return File(file)
    }

    @JvmStatic
    private fun getImageExtension(imageFile: String): String {
        val options = BitmapFactory.Options()
        // Only the header is read, so no pixel memory is allocated. outMimeType stays null when
        // the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile, options)
        val mimeType = options.outMimeType
        return if (mimeType != null && mimeType.contains(File.separator)) {
            // "image/webp" gives "webp". A MIME type without a separator gives "".
            mimeType.substring(mimeType.lastIndexOf(File.separator) + 1)
        } else {
            ""
        }
    }

    /**
     * 根据文件头第一个字节判断图片类型
     */
    private fun getImageTypeByMagic(byte: Byte): String? {
        // Each key is converted with toByte before comparing, so 0xFF matches the signed byte -1.
        // Returns null for any other first byte.
        return listOf(
            0xFF to "jpeg",
            0x89 to "png",
            0x47 to "gif",
            0x52 to "webp"
        )
            .firstOrNull { it.first.toByte() == byte }
            ?.second
    }

    @JvmStatic
    fun readTextFile(filename: String): String {
        return File(AppPaths.getFilesDir(), filename).let { file ->
            when {
                // A missing file reads as "". A directory at that path is deleted and also reads
                // as "".
                !file.exists() -> ""
                file.isDirectory -> {
                    file.deleteRecursively()
                    ""
                }
                else -> FileUtils.readText(file)
            }
        }
    }

    @JvmStatic
    fun saveBase64Image(
        base64ImageData: String,
        base64ImageType: String,
        isTemp: Boolean
    ): Observable<File> {
        // A failed base64 decode, or bytes that BitmapFactory cannot decode, both end the stream
        // with IllegalStateException.
        return Observable.create<Bitmap> { emitter ->
            val bytes = Base64Utils.decodeBase64(base64ImageData)
            if (bytes == null) {
                emitter.onError(IllegalStateException())
            } else {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap == null) {
                    emitter.onError(IllegalStateException())
                } else {
                    emitter.onNext(bitmap)
                    emitter.onComplete()
                }
            }
        }
            .flatMap { bitmap -> saveBitmapAsFile(bitmap, base64ImageType) }
            .let { obs -> if (!isTemp) obs.flatMap { file -> compressImageFile(file, false) } else obs }
    }

    fun decodeBase64ToFileAsync(content: String, parent: File): Single<String> {
        return Single.create<String> { emitter ->
            val bytes = Base64Utils.decodeBase64(content)
            if (bytes == null) {
                emitter.onError(IllegalStateException("decode failed"))
            } else {
                // An unrecognized first byte leaves the name ending in ".". An empty decoded array
                // makes bytes[0] throw, which Single.create reports as an error.
                val imageType = getImageTypeByMagic(bytes[0]) ?: ""
                // With its dashes removed a UUID has 32 hex characters, and substring(6) keeps the
                // last 26.
                val file = File(parent, "${UUID.randomUUID().toString().replace("-", "").substring(6)}.$imageType")
                FileUtils.writeBytes(bytes, file)
                // Only the bare name is emitted; the caller must join it with parent itself.
                emitter.onSuccess(file.name)
            }
        }
            .compose(RxUtils.ioTransformer())
    }

    fun scanMediaFile(file: File) {
        // On Q and later a scan-file broadcast is sent. Older versions call MediaScannerConnection
        // with no completion callback.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.Q)) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                .setData(Uri.fromFile(file))
            AppContext.getApp().sendBroadcast(intent)
        } else {
            MediaScannerConnection.scanFile(AppContext.getApp(), arrayOf(file.absolutePath), null, null)
        }
    }

}
