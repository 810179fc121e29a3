package app.paging

/**
 * 分页数据接口
 */
interface PageData<T> {
    /**
     * 分页数据
     */
    fun data(): T?
}
