/*
 * Copies a file that BinaryFileHandler has cached into a new image file and tells the media
 * scanner about it. Storage permission is requested first. The requested fileId must then resolve
 * inside the cache directory before anything is copied. Every failure after parsing answers the
 * page with an error, but an unparseable payload is only logged.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import android.content.Intent
import android.net.Uri
import io.reactivex.Single
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import java.io.File
import app.logging.LogForest
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.services.ServiceLocator
import app.util.ContextUtils
import app.util.FileUtils
import app.util.ImageSaver
import app.util.RxUtils

class SaveImageToAlbumHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadLocalServerFile::class.java)
                ?: return LogForest.tag("IfWeb").error("invalid payload")

        val activity = ContextUtils.getAppCompatActivity(host.context)
        PermissionRequester.forActivity(activity)
                .requestPermissions(arrayOf(Permission.STORAGE), purpose = "保存图片到相册")
                .subscribe { isGranted ->
                    val cacheBase = File(BinaryFileHandler.cacheFile, ".").canonicalFile
                    val cachedFile = File(cacheBase, payload.fileId ?: "").canonicalFile
                    // Requiring a separator after the base rejects escapes: with base
                    // /data/cache/bin, the fileId "../binx/a.png" becomes /data/cache/binx/a.png,
                    // which fails. A null fileId resolves to the base itself and is rejected as
                    // well. This check runs before the permission result is looked at.
                    if (!cachedFile.path.startsWith(cacheBase.path + File.separator)) {
                        host.sendResponse(action.resolveError())
                    } else if (isGranted) {
                        Single.fromCallable {
                            // The new image file keeps the cached file's extension.
                            val saveTo = ImageSaver.createImageFile(cachedFile.extension, false)
                            FileUtils.copyFile(cachedFile, saveTo)
                            saveTo
                        }
                                .compose(RxUtils.uiTransformer())
                                .doOnSuccess {
                                    // let the media scanner pick up the saved image so it shows in the gallery
                                    host.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it)))
                                    // This runs only after the copy succeeds; errors thrown while
                                    // creating or copying the file reach the subscribe error
                                    // handler instead.
                                    host.sendResponse(action.resolveSuccessPayload())
                                }
                                .subscribe({}, { host.sendResponse(action.resolveError()) })
                    } else {
                        host.sendResponse(action.resolveError())
                    }
                }

    }
}
