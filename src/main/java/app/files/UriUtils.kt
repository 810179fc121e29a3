/*
 * Converts a file-scheme Uri to a File, rejecting other schemes and null paths.
 */
package app.files

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    return path?.let(::File) ?: throw IllegalArgumentException("Uri path is null: $this")
}
