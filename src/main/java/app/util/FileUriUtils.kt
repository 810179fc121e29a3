/*
 * Turns a path string into a Uri, adding the file scheme when the string has none.
 */
package app.util

import android.net.Uri
import app.logging.LogForest

fun String.toFileUri(): Uri {
    var uriPath = this
    if (!uriPath.contains("://")) {
        if (!uriPath.startsWith("/")) {
            uriPath = "/$uriPath"
        }
        uriPath = "file://$uriPath"
    }
    LogForest.info("file path is $uriPath")
    return Uri.parse(uriPath)
}
