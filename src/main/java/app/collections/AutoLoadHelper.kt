package app.collections

object AutoLoadHelper {

    /**
     * More items load by themselves once the list has its first page.
     */
    @JvmStatic
    fun isAutoLoadEnabled(host: FeedHost<*>): Boolean = host.data.isNotEmpty()
}
