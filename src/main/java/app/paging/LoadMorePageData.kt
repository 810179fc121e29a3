package app.paging

/**
 * 需要通过 load more key 的形式来获取下一页的数据
 */
interface LoadMorePageData<T> : PageData<T> {
    /**
     * 下一页数据的 loadMoreKey
     */
    fun loadMoreKey(): Any?
}
