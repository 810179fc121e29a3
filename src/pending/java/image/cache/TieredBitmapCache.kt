/*
 * Pairs a strong bitmap cache with a backing cache. A get tries the strong tier first, a put goes
 * only to the strong tier with key and value extras passed through copyOf, and a memory trim
 * reaches both tiers.
 */
package image.cache

import image.util.copyOf

/**
 * 强引用缓存和弱引用缓存的封装
 */
internal class TieredBitmapCache(
    private val bitmapCache: BitmapLruCache,
    private val backingCache: BackingCache
) : MemoryCache {

    override fun trimMemory(level: Int) {

        bitmapCache.trimMemory(level)
        backingCache.trimMemory(level)

    }

    override fun get(key: MemoryCache.CacheKey): MemoryCache.CacheValue? {
        return bitmapCache[key] ?: backingCache[key]
    }

    override fun put(key: MemoryCache.CacheKey, value: MemoryCache.CacheValue) {
        bitmapCache.put(key.copy(extras = key.extras.copyOf()), value.bitmap, value.extras.copyOf())
    }
}
