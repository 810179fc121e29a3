/*
 * Keeps items in a CopyOnWriteArrayList and exposes them to Paging through a single
 * InvalidatingPagingSourceFactory that builds MemoryPagingSource instances over this cache.
 * addAll, and removeIf or replaceIf when something matched, call notifyChanged. That call
 * invalidates the sources the factory created, so Paging reloads from the current list. clear
 * changes the list without notifying.
 */
package app.paging.memory

import androidx.paging.InvalidatingPagingSourceFactory
import app.letter2.silentLogger
import java.util.concurrent.CopyOnWriteArrayList

class MemoryCache<Value : Any> {
    private val items = CopyOnWriteArrayList<Value>()

    private val pagingSource: InvalidatingPagingSourceFactory<Int, Value> = InvalidatingPagingSourceFactory {
        MemoryPagingSource<Value>(this)
    }

    val size: Int get() = items.size

    fun clear() {
        items.clear()
    }

    fun snapshot(): List<Value> {
        return items.toList()
    }

    fun removeIf(filter: (Value) -> Boolean) {
        // removeAll reports true only when at least one item was removed, so an unmatched filter
        // triggers no reload.
        val shouldChange = items.removeAll(filter)
        if (shouldChange) notifyChanged()
    }

    fun getRange(offset: Int, limit: Int): List<Value> {
        // A snapshot copy keeps the bounds checks and the subList consistent while other threads
        // write.
        val current = items.toList()
        // For example, offset 10 and limit 5 on 12 items give items 10 and 11, while offset 12 or
        // beyond gives an empty list.
        val range = if (offset + limit <= current.size) current.subList(offset, offset + limit)
        else if (offset + 1 <= current.size && current.size < offset + limit) current.subList(
            offset,
            current.size
        )
        else emptyList()

        return range.toList()
    }

    fun findLast(condition: (Value) -> Boolean): Value? {
        return items.findLast(condition)
    }

    fun getPagingSourceFactory(): InvalidatingPagingSourceFactory<Int, Value> {
        return pagingSource
    }

    fun addAll(list: List<Value>, index: Int = -1) {
        if (list.isNotEmpty()) {
            if (index < 0) {
                items.addAll(list)
            } else {
                items.addAll(index, list)
            }
        }
        // This notifies even when the list is empty, so callers can use it to force a reload.
        notifyChanged()
    }

    fun replaceIf(filter: (Value) -> Boolean, update: (Value) -> Value) {
        var shouldNotify = false
        for (i in 0 until items.size) {
            val item = items[i]
            if (filter(item)) {
                // The updated value is written in place at the same index, so ordering is
                // preserved.
                items[i] = update(item)
                shouldNotify = true
            }
        }

        if (shouldNotify) notifyChanged()
    }

    private fun notifyChanged() {
        silentLogger.verbose { "memory cache: ${items.joinToString()}" }
        pagingSource.invalidate()
    }
}
