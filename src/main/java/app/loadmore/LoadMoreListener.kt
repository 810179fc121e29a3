package app.loadmore

/**
 * Told by an adapter when it has finished a load ([onLoadMore]) and whether more pages can follow.
 */
interface LoadMoreListener {
    fun onLoadMore()

    fun setHasLoadMore(hasLoadMore: Boolean)
}
