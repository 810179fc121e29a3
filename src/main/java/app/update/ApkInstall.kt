/*
 * Hands a downloaded APK to the system installer. installApk first cancels the update
 * notification. On API 26+ without the install-unknown-apps permission, it routes to
 * RequestPermissionActivity with the file and force flag. Otherwise it fires an ACTION_VIEW intent
 * whose URI comes from getApkUri.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import io.belvinor.android.update.activity.RequestPermissionActivity
import java.io.File
import update.UpdateNotification

private fun Context.getApkUri(file: File): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    } else {
        Uri.fromFile(file)
    }
}

fun Context.installApk(apk: File, isForceUpdate: Boolean) {
    UpdateNotification.factory.cancel(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        !packageManager.canRequestPackageInstalls()
    ) {
        val intent = Intent(this, RequestPermissionActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("key_apk_file", apk)
        intent.putExtra("key_is_force_update", isForceUpdate)
        startActivity(intent)
    } else {
        startInstallIntent(apk)
    }
}

private fun Context.startInstallIntent(file: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Lets the installer read the content URI without holding its own permission on it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    intent.setDataAndType(this.getApkUri(file), "application/vnd.android.package-archive")
    startActivity(intent)
}
