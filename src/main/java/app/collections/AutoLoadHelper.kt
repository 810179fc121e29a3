package app.collections

object AutoLoadHelper {

    /**
     * Off by default: a plain adapter builds its own rows; adapters that register a type per data
     * class (MultiTypeRecyclerAdapter's registry) turn it on by overriding isAutoLoadEnabled.
     */
    @JvmStatic
    fun isAutoLoadEnabled(host: FeedHost<*>): Boolean = false
}
