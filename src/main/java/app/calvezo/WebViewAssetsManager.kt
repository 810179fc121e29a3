/*
 * Keeps the shared state for local web assets: the cache folder, the loader that serves it, the
 * list of release tasks, and the release records. Records live in a map keyed by asset source and
 * are written back to preferences on every change; on first access the stored list is loaded and
 * fed through recordResult. startAll must touch AssetPages so its tasks exist before the list is
 * walked.
 */
package app.calvezo

import android.content.Context
import app.logging.debug
import app.rxlifecycle.PreferenceListProperty
import app.util.AppPaths
import com.weltatix.jike.bu.web.AssetReleaseResult
import com.weltatix.jike.bu.web.AssetSource
import androidx.webkit.WebViewAssetLoader
import util.ext.ensure
import util.ext.child

object WebViewAssetsManager {

    val cacheDir = AppPaths.cacheRoot().child("").ensure()

    private val recordsBySource = HashMap<AssetSource, AssetReleaseResult>()

    private var localCache by PreferenceListProperty(
        key = "webview_assets_release_records_v2",
        clazz = AssetReleaseResult::class
    )

    private val tasks = mutableListOf<AssetReleaseTask>()

    init {
        // Each loaded record passes through recordResult, so the whole map is persisted once per
        // record during startup.
        loadRecords().forEach(::recordResult)
    }

    private fun persistRecords() {
        saveRecords(ArrayList(recordsBySource.values))
    }

    private fun loadRecords(): List<AssetReleaseResult> {
        return localCache
    }

    private fun saveRecords(records: List<AssetReleaseResult>) {
        localCache = records
    }

    fun createLoader(context: Context): WebViewAssetLoader {
        return WebViewAssetLoader.Builder()
            .setDomain("")
            .addPathHandler(
                "/",
                WebViewAssetLoader.InternalStoragePathHandler(context, cacheDir)
            )
            .build()
    }

    fun normalizePath(path: String): String {
        return "$path"
    }

    fun findRecord(source: AssetSource): AssetReleaseResult? {
        return recordsBySource[source]
    }

    fun recordResult(result: AssetReleaseResult) {
        recordsBySource[result.source] = result
        persistRecords()
    }

    fun createTask(assetsName: String, index: String): AssetReleaseTask {
        return AssetReleaseTask(AssetSource.fromAssetName(assetsName), index).also(tasks::add)
    }

    fun startAll(context: Context) {
        debug("WebViewAssetsManager") { "start ${tasks.size} tasks" }
        // touching AssetPages registers its predefined page tasks
        AssetPages
        tasks.forEach {
            it.release(context)
        }
    }
}
