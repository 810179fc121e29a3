/*
 * Downloads Lottie gift animations by URL on an IO scope and keeps the loaded compositions in a
 * thread-safe map under the caller's keys. cacheAll suspends until every load ends, while
 * cacheAsync starts it without waiting. getCachedLottie returns null for keys not loaded yet or
 * failed.
 */
package app.gift

import android.annotation.SuppressLint
import android.content.Context
import app.logging.error
import app.lottie.cache.awaitResult
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LottieGiftCacheManager(
    private val context: Context
) {
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val cachedLottieMap = ConcurrentHashMap<String, LottieComposition>()

    /**
     * 預先快取所有禮物素材
     *
     * @param lotties 禮物素材路徑清單
     */
    suspend fun cacheAll(lotties: Map<String, String>) {
        lotties.map { (key, url) ->
            scope.async {
                try {
                    val task = LottieCompositionFactory.fromUrl(context, url)
                    val lottieComposition = task.awaitResult()
                    cachedLottieMap.put(key, lottieComposition)
                } catch (e: Throwable) {
                    error(t = e) { "cache lottie failed" }
                }
            }
        }.awaitAll()
    }

    fun cacheAsync(lotties: Map<String, String>) {
        scope.launch { cacheAll(lotties) }
    }

    fun getCachedLottie(key: String): LottieComposition? {
        return cachedLottieMap[key]
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: LottieGiftCacheManager

        /**
         * Must run before instance is read, since the lateinit property throws until set.
         */
        fun init(context: Context) {
            instance = LottieGiftCacheManager(context)
        }
    }
}
