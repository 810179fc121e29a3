/*
 * Keeps one object of the given type as JSON in a single file. read parses the file with the
 * converter, and write serializes to a sibling .bak file that is then renamed onto the target.
 */
package account

import com.google.gson.JsonSyntaxException
import java.io.File
import app.account.logger
import app.bridge.api.JsonConverter

class JsonFileStore<T>(
    private val file: File,
    private val type: Class<T>,
    private val json: JsonConverter,
) {
    private val backupFile = file.resolveSibling("${file.name}.bak")

    private fun readFile(file: File): T? {
        if (!file.exists()) return null

        return try {
            json.fromJson(file.readText(), type)
        } catch (e: Throwable) {
            logger.error(e) { "load json error" }

            if (e is JsonSyntaxException) {
                logger.log { "account json: ${file.readText()}" }
            }

            // A file that fails to load is removed, so later reads find no file and return null
            // instead of failing again.
            file.delete()
            null
        }
    }

    fun delete() {
        file.delete()
    }

    fun exists(): Boolean {
        return file.exists() && file.isFile
    }

    fun read(): T? = readFile(file)

    fun write(obj: T) {
        val json = this.json.toJson(obj)
        // The full text goes into the .bak file first, so the target file only changes at the
        // rename.
        backupFile.writeText(json)
        backupFile.renameTo(file)
    }
}
