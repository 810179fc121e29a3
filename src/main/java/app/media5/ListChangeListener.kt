/*
 * Receives single and batch item insertions, removals and updates for a list.
 */
package app.media5

interface ListChangeListener<T> {

    fun insert(item: T)
    fun onItemsAdded(items: List<T>)

    fun onItemRemoved(item: T)
    fun onItemsRemoved(items: List<T>)

    fun onItemUpdated(item: T)
}
