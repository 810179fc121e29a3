/*
 * Locates and validates the downloaded update APK, named upgrade.apk, in an update directory under
 * the app's external Downloads files directory. getValidApkFile returns the file only when its MD5
 * matches the Upgrade's md5 and otherwise deletes it. Lookups return null when getExternalFilesDir
 * gives no directory.
 */
package app.update

import android.content.Context
import android.os.Environment
import io.belvinor.android.update.model.Upgrade
import java.io.File
import util.ext.child
import util.ext.ensure

fun isMd5Matching(upgrade: Upgrade, file: File): Boolean {
    // A null md5 on the Upgrade counts as a mismatch.
    return upgrade.md5?.let {
        Md5Verifier.verifyMd5(it, file)
    } ?: false
}

fun Context.clearUpdateDir(): Boolean? {
    val updateDir: File = getUpdateDir(this) ?: return null
    return updateDir.deleteRecursively()
}

private fun getUpdateDir(context: Context): File? {
    val externalFilesDir =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
    return externalFilesDir.child("/update")
}

fun Context.getApkFile(): File? {
    val updateDir: File = getUpdateDir(this)?.ensure() ?: return null
    return updateDir.child("/upgrade.apk")
}

fun Context.getValidApkFile(upgrade: Upgrade): File? {
    val apkFile: File = getApkFile() ?: return null
    val isMd5Match: Boolean = isMd5Matching(upgrade, apkFile)
    // A missing or mismatching file is deleted and null is returned.
    if (!isMd5Match) {
        apkFile.deleteRecursively()
    }
    if (isMd5Match) {
        return apkFile
    }
    return null
}
