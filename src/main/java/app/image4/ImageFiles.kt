/*
 * Chooses and creates the image directory, hides it from media scans and names new PNG files
 * there.
 */
package app.image4

import android.content.Context
import java.io.File
import java.util.UUID

fun File.isDescendant(child: File): Boolean {
    // Walks up by paths, not canonical files; for this=/a and child /a/b/c.png, it matches on the
    // second step.
    val parentFile = child.parentFile ?: return false
    return parentFile == this || this.isDescendant(parentFile)
}

fun Context.createImageFile(external: Boolean): File {
    val picDir = getImageDir(external)

    val nomedia = File(picDir, ".nomedia")
    // A .nomedia file tells the Android media scanner to skip this directory.
    if (!nomedia.exists()) {
        nomedia.createNewFile()
    }

    // A random suffix keeps names distinct for calls in the same millisecond.
    val fileName = "BelviNorSSOImage_${System.currentTimeMillis()}_${UUID.randomUUID()}.png"
    return File(picDir, fileName)
}

fun Context.getImageDir(external: Boolean): File {
    val picDir = if (external) {
        File(externalCacheDir!!, "ConversionImage")
    } else {
        File(getExternalFilesDir(null), "")
    }
    if (!picDir.exists()) {
        picDir.mkdir()
    }
    return picDir
}
