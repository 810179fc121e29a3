/*
 * Path helpers. mkdirsIfNeed replaces a plain file at the path with a directory.
 */
package util.ext

import java.io.File

infix fun File.child(name: String) = File(this, name)

fun File.mkdirsIfNeed() {
    if (exists() && !isDirectory) deleteRecursively()
    if (!exists()) mkdirs()
}

fun File.ensure() = apply { mkdirsIfNeed() }
