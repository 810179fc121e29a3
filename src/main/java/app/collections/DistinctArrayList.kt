/*
 * Keeps an ArrayList free of nulls and repeats by mirroring its elements in the seen set. Adds
 * first try seen and touch the list only when that succeeds, while removals and set update seen
 * alongside the list.
 */
package app.collections

class DistinctArrayList<E> : ArrayList<E>() {
    private val seen = LinkedHashSet<E>()

    override val size: Int
        get() = rawSize()
    fun rawSize(): Int = super.size


    override fun add(item: E): Boolean {
        // Short-circuits: null returns false with nothing changed, and a duplicate fails seen.add,
        // so the list is left as it was.
        return item != null && this.seen.add(item) && super.add(item)
    }

    /**
     * Null and duplicates are dropped silently, since this overload has no way to report a
     * rejection.
     */
    override fun add(index: Int, item: E) {
        if (item == null) {
            return
        }
        if (this.seen.add(item)) {
            super.add(index, item)
        }
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        // Copying drops repeats within elements while keeping their order; e.g. [b, a, b] with a
        // already seen leaves [b] after the removals below.
        val deduped = LinkedHashSet(elements)
        deduped.removeAll(seen)
        (deduped as MutableSet<E?>).remove(null)
        // When nothing new remains, the list is left alone and false is returned.
        val modified = this.seen.addAll(deduped)
        if (modified) {
            super.addAll(index, deduped)
        }
        return modified
    }

    override fun addAll(elements: Collection<E>): Boolean {
        val deduped = LinkedHashSet(elements)
        deduped.removeAll(seen)
        (deduped as MutableSet<E?>).remove(null)
        val modified = this.seen.addAll(deduped)
        if (modified) {
            super.addAll(deduped)
        }
        return modified
    }

    override fun clear() {
        super.clear()
        this.seen.clear()
    }

    override fun remove(item: E): Boolean {
        // seen answers the membership check, so the list is scanned only for an element known to
        // be present.
        val mayBeRemoved = this.seen.remove(item)
        if (mayBeRemoved) {
            super.remove(item)
        }
        return mayBeRemoved
    }

    override fun removeAt(index: Int): E {
        // The value comes from the list first, so the same element can then leave seen.
        val value = super.removeAt(index)
        this.seen.remove(value)
        return value
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        val removed = this.seen.removeAll(elements)
        if (removed) {
            super.removeAll(elements)
        }
        return removed
    }

    protected override fun removeRange(fromIndex: Int, toIndex: Int) {
        var hasItemRemoved = false
        for (i in fromIndex until toIndex) {
            // Elements in the range leave seen first; the list range is dropped only if seen held
            // at least one of them.
            hasItemRemoved = this.seen.remove(this[i]) || hasItemRemoved
        }
        if (hasItemRemoved) {
            super.removeRange(fromIndex, toIndex)
        }
    }

    override operator fun set(index: Int, item: E): E {
        val old = super.set(index, item)
        this.seen.remove(old)
        this.seen.add(item)
        return old
    }
}
