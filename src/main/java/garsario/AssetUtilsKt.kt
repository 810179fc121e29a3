/*
 * Reads an asset file whole as UTF-8 text, and runs a block only at or above a given SDK level,
 * otherwise yielding null.
 */
package garsario

import android.content.Context
import android.os.Build

fun Context.readAssetText(path: String): String {
    return assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}

@Suppress("Unused")
inline fun <T> runIfSdkAtLeast(level: Int, action: () -> T): T? {
    return if (Build.VERSION.SDK_INT >= level) action() else null
}
