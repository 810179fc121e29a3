package app.collections

/**
 * Insert types for FeedInsertable classes that have no fixed one: each class gets its own number,
 * in the order the classes are first asked for, so two kinds never share a view type.
 */
object InsertTypes {

    private val types = HashMap<Class<*>, Int>()

    @JvmStatic
    fun insertType(item: FeedInsertable): Int = synchronized(types) {
        types.getOrPut(item.javaClass) { types.size }
    }
}
