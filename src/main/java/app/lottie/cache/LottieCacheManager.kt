/*
 * Downloads Lottie compositions from URLs into an in-memory map under caller-chosen keys, on a
 * background scope. init must run before instance is read, since instance is lateinit. cacheAll
 * fetches every entry at once and waits for all of them; cacheAsync starts the same work without
 * waiting. getLottie returns null until a key has loaded, and also when its download failed.
 */
package app.lottie.cache

import android.annotation.SuppressLint
import android.content.Context
import app.logging.error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import java.util.concurrent.ConcurrentHashMap

class LottieCacheManager(private val context: Context) {
    private val lotties = ConcurrentHashMap<String, LottieComposition>()
    /**
     * SupervisorJob keeps one failed child from cancelling the other downloads or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    companion object InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: LottieCacheManager
        fun init(context: Context) {
            instance = LottieCacheManager(context)
        }

    }

    /**
     * Failures are logged and leave their key absent, so the call still completes normally; a
     * later success for the same key overwrites the earlier composition.
     */
    suspend fun cacheAll(urls: Map<String, String>) {
        val deferred = urls.map { (key, url) ->
            scope.async {
                runCatching {
                    LottieCompositionFactory.fromUrl(context, url).awaitResult()
                }.onSuccess {
                    lotties[key] = it
                }.onFailure {
                    error(t = it) {
                        "cache lottie failed"
                    }
                }
            }
        }
        deferred.awaitAll()
    }

    fun cacheAsync(urls: Map<String, String>) {
        scope.launch {
            cacheAll(urls)
        }
    }

    fun getLottie(key: String): LottieComposition? {
        return lotties[key]
    }
}
