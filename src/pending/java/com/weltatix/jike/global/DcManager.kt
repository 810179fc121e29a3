/*
 * Lazily loads a DcManifest and keeps it as a single shared instance. The load tries a JSON backup
 * in the cache directory first and falls back to the bundled manifest.json asset. applyPatch
 * merges a new manifest's patch into the current base on an Rx io task and validates the result.
 * It then writes the result to the backup file and swaps it in through ManifestUpdater. Every read
 * and write of the instance and the backup file locks on DcManager.
 */
package com.weltatix.jike.global

import com.weltatix.jike.core.App
import com.weltatix.jike.core.dataparse.JsonParser
import com.weltatix.jike.core.util.FileUtils
import com.weltatix.jike.core.util.PathUtils
import com.weltatix.jike.core.util.RxUtils
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcConfig
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcManifest
import com.weltatix.jike.ex.base.RgException

import io.belvinor.android.log.Logger

import io.reactivex.functions.Consumer

import java.io.File
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

object DcManager {
    /**
     * Load, delete and patch-write all build their path from this one name, so changing it leaves
     * any older backup behind unread.
     */
    private val manifestBackupFileName = "manifest_backup_%s.json".format(1048)
    /**
     * Only the manifest getter and ManifestUpdater assign this, both under DcManager's lock;
     * reading it directly before the getter runs would throw.
     */
    private lateinit var instance: DcManifest

    @JvmStatic
    fun deleteManifestCache() {
        // deleteRecursively also removes a directory sitting at this path, which is the case
        // loadManifest checks for.
        val file = File(PathUtils.getCacheDir(), manifestBackupFileName)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    /**
     * Returns the first manifest that parses, backup before asset; any exception is logged and
     * swallowed, so the final null check decides whether DcException is thrown.
     */
    private fun loadManifest(): DcManifest {
        var manifest: DcManifest? = null
        var reader: InputStream? = null
        try {
            // try load from local cache
            val file = File(PathUtils.getCacheDir(), manifestBackupFileName)
            if (file.exists()) {
                // A directory here cannot be parsed, so it is removed and logging happens before
                // the asset is tried.
                if (file.isDirectory) {
                    deleteManifestCache()
                    Logger.error(throwable = DcException("manifest cache file should not be dir"))
                } else {
                    // Locks on the same object as the cache write in applyPatch, so a read cannot
                    // overlap a write of the file.
                    synchronized(this) {
                        manifest = JsonParser.fromJson(FileUtils.readText(file), DcManifest::class.java)
                    }

                    // A backup that parses to null is deleted so later loads do not retry it.
                    manifest ?: let {
                        deleteManifestCache()
                        Logger.error(throwable = DcException("load manifest from file error"))
                    }
                }
            }

            // load from assets if back up does not exist
            if (manifest == null) {
                val stream = App.get().assets.open("manifest.json")
                // Kept so the finally block can close the asset stream even when parsing throws;
                // it stays null when the backup was used.
                reader = stream
                manifest = JsonParser.fromJsonStream(stream, DcManifest::class.java)
                Logger.info("load manifest from assets success")
            } else {
                Logger.info("load manifest from file success")
            }
        } catch (e: Exception) {
            Logger.error(throwable = e)
        } finally {
            FileUtils.closeQuietly(reader)
        }
        return manifest ?: throw DcException("load manifest from assets error")
    }

    @JvmStatic
    val manifest: DcManifest
        get() {
            // The first access loads the manifest; later accesses return the cached instance or
            // the one ManifestUpdater set.
            synchronized(DcManager) {
                if (!::instance.isInitialized) {
                    instance = loadManifest()
                }
                return instance
            }
        }

    @JvmStatic
    fun applyPatch(newManifest: DcManifest) {
        // A manifest without a patch changes nothing: no merge, no cache write, no swap.
        newManifest.patch ?: return
        RxUtils.ioTask {
            // Both sides go through JSON so they can be merged as JSONObjects; reading
            // DcManager.manifest here may itself trigger loadManifest on the io thread.
            val mergeDcConfig = mergeJson(
                JSONObject(JsonParser.toJson(DcManager.manifest.base)),
                JSONObject(JsonParser.toJson(newManifest.patch))
            )

            // Only base and version are set on the new manifest; its other fields keep their
            // defaults.
            val ret = DcManifest()
            // A merge that fails to parse or fails isValid ends the task with null instead of ret,
            // so nothing is written to the cache.
            JsonParser.fromJson(mergeDcConfig.toString(), DcConfig::class.java)
                ?.takeIf { it.isValid }
                ?.apply {
                    Logger.info("merge DcConfig success")
                    ret.base = this
                    ret.version = newManifest.version

                    // cache to file
                    val file = File(PathUtils.getCacheDir(), manifestBackupFileName)
                    synchronized(DcManager) {
                        FileUtils.writeString(JsonParser.toJson(ret), file)
                    }
                } ?: return@ioTask null

            ret
        }
            .doOnError(ErrorLogger)
            .subscribe(ManifestUpdater)
    }

    /**
     * Result keys come only from base. For example, base {a:1,b:{x:1,y:2}} merged with patch
     * {b:{y:3},c:4} gives {a:1,b:{x:1,y:3}}, and c is dropped.
     */
    private fun mergeJson(base: JSONObject, patch: JSONObject, depth: Int = 0): JSONObject {
        val origin = base
        val data = patch
        val target = JSONObject()
        val keys = origin.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                val originObj = origin.opt(key)
                val dataObj = data.opt(key)

                if (dataObj == null) {
                    target.putOpt(key, originObj)
                } else {
                    // The depth check limits recursion to one level; objects nested deeper are
                    // replaced whole by the patch value.
                    if (originObj is JSONObject && dataObj is JSONObject && depth == 0) {
                        target.putOpt(key, mergeJson(originObj, dataObj, depth + 1))
                    } else {
                        target.putOpt(key, dataObj)
                    }
                }
            } catch (e: JSONException) {
                // A key whose put throws is logged and left out of the result.
                Logger.error(throwable = e)
            }
        }
        return target
    }

    private class DcException(message: String) : RgException(message)

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.error(throwable = t)
        }
    }

    /**
     * Replaces the shared instance under the lock, so later manifest reads see the patched
     * manifest without reloading it from the file.
     */
    private object ManifestUpdater : Consumer<DcManifest?> {
        override fun accept(t: DcManifest?) {
            synchronized(DcManager) {
                instance = t!!
            }
        }
    }
}
