/*
 * Holds bitmaps by strong reference in an LRU bounded by total allocated bytes. Every bitmap it
 * drops, or any bitmap too large to fit, goes to the backing cache. sizeOf weighs each entry by
 * its byte count.
 */
package image.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import collection.LruCache
import image.util.allocatedBytes

/**
 * 按字节大小限制的强引用缓存，放不下或被移除的位图交给 [BackingCache]
 */
internal class SizeBoundedCache(
        maxSize: Int,
        private val backing: BackingCache
) : BitmapLruCache {

    private val entries = SizedLruEntries(maxSize)

    override fun trimMemory(level: Int) {
        // Levels from background up clear everything. Levels from running-low up to, but not
        // including, UI-hidden trim to half the bytes in use, e.g. 8 MB held trims to 4 MB. Other
        // levels do nothing.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            trim()
        } else if (level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN) {
            entries.trimToSize(size() / 2)
        }
    }

    override fun get(key: MemoryCache.CacheKey): MemoryCache.CacheValue? {

        return entries[key]?.let { MemoryCache.CacheValue(it.bitmap, it.extras) }
    }

    override fun put(key: MemoryCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any?>) {

        val byteCount = bitmap.allocatedBytes()
        // A bitmap larger than the whole budget skips this tier. Removing the key first sends any
        // older entry for that key to backing too.
        if (byteCount <= maxSize()) {
            entries.put(key, CachedBitmap(bitmap, extras, byteCount))
        } else {
            entries.remove(key)
            backing.put(key, bitmap, extras, byteCount)
        }
    }

    fun trim() {
        entries.evictAll()
    }

    fun maxSize() = entries.maxSize()

    fun size() = entries.size()

    private inner class SizedLruEntries(maxSize: Int) : LruCache<MemoryCache.CacheKey, CachedBitmap>(maxSize) {
        override fun sizeOf(key: MemoryCache.CacheKey, value: CachedBitmap): Int {
            return value.byteCount
        }

        override fun entryRemoved(evicted: Boolean, key: MemoryCache.CacheKey, oldValue: CachedBitmap, newValue: CachedBitmap?) {
            // Runs whatever the evicted flag says, so explicit removals and evictAll also feed
            // backing.
            backing.put(key, oldValue.bitmap, oldValue.extras, oldValue.byteCount)
        }
    }

    private class CachedBitmap(
            val bitmap: Bitmap,
            val extras: Map<String, Any?>,
            val byteCount: Int)

}
