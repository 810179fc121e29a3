package listener

/**
 * Told by a paged list about its loads: [onDataRequest] hands over the step that applies freshly
 * fetched refresh data (the listener runs it, at once or after its own animation), [onLoadMore]
 * reports that a load has finished.
 */
interface DataListener {
    fun onDataRequest(callback: () -> Any?)

    fun onLoadMore()
}
