/*
 * Shows the central entry icon in an ImageView. It first draws, synchronously, whatever image is
 * already cached for the current theme, or a default compose icon. It then refreshes the
 * centralEntry config in the activity's lifecycle scope, measures the view, and stores both in a
 * preference-backed cache. Finally it preloads every URL in that cache. Clicks, the synchronous
 * load and preloading all read the same cache, so a refresh changes the click target at once but
 * the shown image only on the next show call.
 */
package app.main.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import animation.ScaleAnimation
import animation.DecorationUtils
import app.api.ConfigApi
import app.image2.ImageLoader
import app.logging.LogForest
import app.logging.warn
import app.post.compose.SendingPostManager
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.RequestHelper
import app.theme.getDrawableOrThrow
import app.util.ContextUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.CentralEntryCache
import kotlin.coroutines.resume
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import route.Navigator

object CentralEntryHelper {

    /**
     * Persisted under a preference key, and an empty CentralEntryCache until launchUpdate first
     * succeeds.
     */
    private var localCache: CentralEntryCache by PreferenceProperty("central_entry_cache_v2", CentralEntryCache())

    /**
     * The cached image and click handler are set before the network refresh starts, so the view is
     * never blank while the request runs.
     */
    fun show(view: ImageView) {
        loadFromCache(view)
        launchUpdate(view)
    }

    @OptIn(ExperimentalTime::class)
    private fun loadFromCache(view: ImageView) {
        val context = view.context
        val theme = ContextUtils.getThemeName(context)
        val url = localCache.getUrlByTheme(theme)
        val size = localCache.glideSize()
        // Blocks until the cached image is loaded, falling back to the default icon on failure
        val (drawable, duration) = measureTimedValue {
            runBlocking {
                withContext(Dispatchers.IO) {
                    kotlin.runCatching {
                        ImageLoader.factory.forContext(context)
                            .load(url)
                            .onlyRetrieveFromCache(true)
                            .submit(size.width, size.height)
                            .get() as Drawable
                    }.onFailure {
                        warn(t = it) { "load central entry failed, use default" }
                    }.getOrDefault(context.getDrawableOrThrow(R.drawable.ic_compose_dark))
                }
            }
        }
        LogForest.debug("load central entry cache spent ${duration.inWholeMilliseconds} ms")
        view.setImageDrawable(drawable)
        DecorationUtils.attach(view, ScaleAnimation())
        // localCache is read at click time rather than captured here, so data stored later by
        // launchUpdate changes the destination; a null URL opens the post editor instead.
        view.setOnClickListener {
            val cache = localCache
            val url = cache.data.url
            if (url == null) {
                SendingPostManager.openEditor(context)
            } else {
                Navigator.openUrl(context, url)
            }
        }
    }

    private fun launchUpdate(view: ImageView) {
        val activity = ContextUtils.compatActivity(view.context)
        RequestHelper.launchRequest(activity.lifecycleScope) {
            // A missing centralEntry returns early and leaves the existing cache untouched.
            val data = ConfigApi.getConfigs("centralEntry").awaitFirst().centralEntry ?: return@launchRequest
            // The measured size is stored with the data and read back through glideSize() by both
            // loadFromCache and preloadImages.
            val size = measureViewSize(view)
            localCache = CentralEntryCache(data, size)
            preloadImages(view.context)
        }
    }

    /**
     * The application context keeps these preload requests from being tied to the calling
     * activity's lifecycle.
     */
    fun preloadImages(context: Context) {
        val size = localCache.glideSize()
        localCache.allUrls().forEach {
            ImageLoader.factory.forContext(context.applicationContext)
                .load(it)
                .preload(size.width, size.height)
        }
    }

    /**
     * Suspends until a runnable posted to the view reads its width and height; cancellation
     * removes the runnable so it never resumes a cancelled continuation.
     */
    private suspend fun measureViewSize(view: View) = suspendCancellableCoroutine<Size> { cont ->
        val action = Runnable { cont.resume(Size(view.width, view.height)) }
        cont.invokeOnCancellation { view.removeCallbacks(action) }
        view.post(action)
    }
}
