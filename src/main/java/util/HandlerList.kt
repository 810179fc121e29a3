package util

/**
 * Items kept in order of priority, highest first; items of equal priority stay in the order added.
 */
class HandlerList<T> : Iterable<T> {

    private val entries = ArrayList<Pair<T, Int>>()

    fun add(item: T) = addAt(item, 0)

    fun addAt(item: T, priority: Int) {
        val index = entries.indexOfFirst { it.second < priority }
        if (index < 0) entries.add(item to priority) else entries.add(index, item to priority)
    }

    override fun iterator(): Iterator<T> = entries.map { it.first }.iterator()
}
