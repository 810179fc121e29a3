/*
 * Turns a base64 file sent by the web page into a file under the app cache directory and answers
 * the page with the outcome. handle converts the payload and starts the asynchronous decode. Its
 * success value goes to onFileReady and its error goes to onFileError, and each of these sends one
 * response for the action.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.services.ServiceLocator
import app.util.AppPaths
import app.util.ImageSaver
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError
import java.io.File

class BinaryFileHandler(host: HybridHost) : HybridHandler(host) {
    companion object {
        val cacheFile: File = AppPaths.cacheDir()
        private fun onFileReady(handler: BinaryFileHandler, action: HybridAction, f: String) {
            val result = HybridResultBinaryFile(f)
            handler.host.sendResponse(action.resolveSuccessPayload(result))
        }

        private fun onFileError(handler: BinaryFileHandler, action: HybridAction, e: Throwable) {
            val err = HybridError()
            err.code = 0
            err.description = "Error ${e.message}"
            handler.host.sendResponse(action.resolveError(err))
        }
    }

    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadBinaryFile::class.java)
        // A payload that does not convert gets no response at all.
        if (payload != null) {
            ImageSaver.decodeBase64ToFileAsync(payload.file, cacheFile)
                .subscribe({ onFileReady(this, action, it) }, { onFileError(this, action, it) })
        }
    }
}
