/*
 * Turns a local file into a URI that a target package can read.
 */
package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

fun Context.toShareUri(toPackage: String, file: File): Uri {
    val shareUri: Uri
    // Before Android N a plain file URI is used. From N on, the URI comes from the
    // "$packageName.fileprovider" authority and toPackage is granted read access to it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        shareUri = Uri.fromFile(file)
    } else {
        shareUri = FileProvider.getUriForFile(this@toShareUri, "$packageName.fileprovider", file)
        grantUriPermission(toPackage, shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    return shareUri
}
