/*
 * Prepares WebView storage per process on Android P and later. A non-main process gets its own
 * data directory suffix. Then the lock file in that process's WebView directory is checked and
 * recreated if another process holds it or locking throws. Every step runs inside runCatching, so
 * a failure is logged and never propagates to the caller.
 */
package com.weltatix.jike.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import logging.error
import logging.verbose
import java.io.File
import java.io.RandomAccessFile

object WebViewDataDirFixer {

    fun setWebViewDataSuffix(application: Application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        runCatching {
            val processName = Application.getProcessName()
            if (processName != application.packageName) {
                // setDataDirectorySuffix must run before this process first uses WebView. A later
                // call throws, and the runCatching around it logs the failure.
                WebView.setDataDirectorySuffix(processName)
                resetWebViewLock(application, processName)
            } else {
                resetWebViewLock(application)
            }
        }.onFailure {
            error(throwable = it) { "fix webview failed" }
        }
    }

    private fun resetWebViewLock(context: Context, suffix: String? = null) {
        // For process "com.app:push" this builds app_webview_com.app:push, while the main process
        // uses plain app_webview.
        val webViewDataDirName = buildString {
            append("app_webview")
            if (suffix != null) append("_").append(suffix)
        }
        val lockFile = File(context.dataDir, "$webViewDataDirName/webview_data.lock")
        verbose { "try lock or recreate => $lockFile" }
        if (!lockFile.exists()) return
        runCatching {
            RandomAccessFile(lockFile, "rw").use { raf ->
                val lock = raf.channel.tryLock()
                if (lock != null) {
                    lock.close()
                } else {
                    // A null lock means another process holds the file. It is deleted, and it is
                    // recreated only if that delete succeeded.
                    createFileSafely(lockFile, lockFile.delete())
                }
            }
        }.onFailure {
            error(throwable = it) { "try lock failed" }
            createFileSafely(
                lockFile,
                if (lockFile.exists()) lockFile.delete() else false
            )
        }
    }

    private fun createFileSafely(file: File, deleted: Boolean) {
        runCatching {
            if (deleted && !file.exists()) {
                file.createNewFile()
            }
        }.onFailure {
            error(throwable = it) { "create file failed: $file del=$deleted" }
        }
    }
}
