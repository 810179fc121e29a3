package image.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * The implementation of [BackingCache] that holds [WeakReference]s of bitmaps,
 * grouped by key and ordered by size from largest to smallest.
 * A bitmap that is already present for the same key replaces its old entry.
 */

internal class WeakReferenceCache : BackingCache {
    /**
     * Each key holds a list kept in descending size order, so get returns the largest bitmap that
     * is still alive.
     */
    private val entries = LinkedHashMap<MemoryCache.CacheKey, ArrayList<WeakEntry>>()
    private var trimCounter = 0

    /**
     * Calls [trimToSize] if necessary.
     */
    private fun countPut() {
        // This is a post-increment. Starting from 0, the check passes on the eleventh call since
        // the last trim, and trimToSize then resets the counter.
        if (trimCounter++ >= TRIM_COUNT) {
            trimToSize()
        }
    }


    @Synchronized
    override fun trimMemory(level: Int) {
        // Trims at RUNNING_LOW and above, except exactly at UI_HIDDEN.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trimToSize()
        }
    }

    @Synchronized
    override fun get(key: MemoryCache.CacheKey): MemoryCache.CacheValue? {
        val list = entries[key] ?: return null
        var ret = null as MemoryCache.CacheValue?
        for (it in list) {
            val bitmap = it.reference.get()
            if (bitmap != null) {
                ret = MemoryCache.CacheValue(bitmap, it.extras)
                break
            }
        }
        // Reads count toward the periodic trim too, so collected entries are cleared even when
        // nothing is being put.
        countPut()
        return ret
    }

    @Synchronized
    override fun put(key: MemoryCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any?>, size: Int) {
        val list = entries.getOrPut(key) { ArrayList() }
        // The identity hash is a cheap pre-check before dereferencing. The === test matches the
        // same bitmap object, not an equal one.
        val identityHash = System.identityHashCode(bitmap)
        val entry = WeakEntry(identityHash, WeakReference(bitmap), extras, size)
        run loop@{
            for (i in list.indices) {
                val other = list[i]
                // Larger entries are skipped. The new entry goes before the first entry of equal
                // or smaller size, which keeps the descending order. If that entry holds the same
                // bitmap, it is replaced instead.
                if (size < other.size) {
                    continue
                }

                if (other.identityHash == identityHash && other.reference.get() === bitmap) {
                    list[i] = entry
                } else {
                    list.add(i, entry)
                }
                return@loop
            }
            // Reached when the list is empty or every existing entry is larger.
            list.add(entry)
        }

        countPut()
    }

    /**
     * Removes the entries whose bitmaps have been collected,
     * and drops the keys that have no entries left.
     */
    fun trimToSize() {
        // Both get and put reset their count here.
        trimCounter = 0
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            // A list with zero or one entry is dropped whole when that entry's bitmap has been
            // collected or is absent.
            if (list.size <= 1) {
                val entry = list.lastOrNull()
                val bitmap = entry?.reference?.get()

                if (bitmap == null) {
                    iterator.remove()
                }

            } else {
                var i = 0
                for (index in 0 until list.size) {
                    // i counts the removals so far and shifts the index back onto the element that
                    // slid into place. For example, after one removal, index 3 reads list[2].
                    val adjusted = index - i
                    if (list[adjusted].reference.get() == null) {
                        list.removeAt(adjusted)
                        i++
                    }
                }

                // Every bitmap for this key was collected, so the key goes too.
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    internal class WeakEntry(
            val identityHash: Int,
            val reference: WeakReference<Bitmap>,
            val extras: Map<String, Any?>,
            val size: Int)

    companion object {
        /**
         * Clear empty entries every [TRIM_COUNT] times of [get] or [put].
         */
        private const val TRIM_COUNT = 10
    }
}
