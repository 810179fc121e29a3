package app.limit

import app.util.AppContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcConfig
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcManifest
import java.io.File

/**
 * The dynamic config manifest. Loaded on first use from the backup in the cache folder, else from the
 * bundled asset "manifest.json"; a patch from the server is merged into it and backed up.
 */
object AppConfig {

    private const val BACKUP_FILE_NAME = "manifest_backup_1048.json"

    private val gson = Gson()

    @Volatile
    private var manifest: DcManifest? = null

    private fun backupFile() = File(AppContext.getApp().cacheDir, BACKUP_FILE_NAME)

    @JvmStatic
    fun get(): DcManifest = manifest ?: synchronized(this) {
        manifest ?: load().also { manifest = it }
    }

    @JvmStatic
    fun current(): DcManifest = get()

    @JvmStatic
    fun config(): DcManifest = get()

    @JvmStatic
    fun getInstance(): DcManifest = get()

    @JvmStatic
    fun manifestInstance(): DcManifest = get()

    @JvmStatic
    fun getManifest(): DcManifest = get()

    @get:JvmName("instanceValue")
    val instance: DcManifest
        get() = get()

    @get:JvmName("configValue")
    val config: DcManifest
        get() = get()

    /**
     * The backup is read first; a backup that can't be read is removed and the asset is used.
     */
    private fun load(): DcManifest {
        val file = backupFile()
        if (file.isDirectory) {
            file.deleteRecursively()
        } else if (file.exists()) {
            val fromBackup = runCatching { gson.fromJson(file.readText(), DcManifest::class.java) }.getOrNull()
            if (fromBackup?.base != null) {
                return fromBackup
            }
            file.delete()
        }
        return AppContext.getApp().assets.open("manifest.json").reader().use {
            gson.fromJson(it, DcManifest::class.java)
        }
    }

    /**
     * Merges the manifest's patch over the current base: top-level keys of the patch replace those of
     * the base, objects one level deep are merged key by key, and keys only in the patch are dropped.
     * Without a patch, or when the merged config is not valid, nothing changes.
     */
    @JvmStatic
    fun setManifest(newManifest: DcManifest) {
        val patch = newManifest.patch ?: return
        val merged = merge(gson.toJsonTree(get().base).asJsonObject, gson.toJsonTree(patch).asJsonObject, 0)
        val config = gson.fromJson(merged, DcConfig::class.java)
        // A merge that leaves an invalid config is not applied.
        if (config == null || !config.isValid) {
            return
        }
        val result = DcManifest().apply {
            base = config
            version = newManifest.version
        }
        synchronized(this) {
            backupFile().writeText(gson.toJson(result))
            manifest = result
        }
    }

    private fun merge(base: JsonObject, patch: JsonObject, depth: Int): JsonObject {
        val target = JsonObject()
        for ((key, baseValue) in base.entrySet()) {
            val patchValue = patch.get(key)
            target.add(key, when {
                patchValue == null || patchValue.isJsonNull -> baseValue
                depth == 0 && baseValue.isJsonObject && patchValue.isJsonObject ->
                    merge(baseValue.asJsonObject, patchValue.asJsonObject, depth + 1)
                else -> patchValue
            })
        }
        return target
    }

    /**
     * Drops the backup and the loaded manifest, so the next read starts again from the bundled one.
     */
    @JvmStatic
    fun resetLimits() {
        synchronized(this) {
            backupFile().delete()
            manifest = null
        }
    }
}

fun manifestInstance(): DcManifest = AppConfig.manifestInstance()
