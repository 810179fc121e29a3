package app.collections

/**
 * An item the app inserts into a server list (guides, tips); each kind has its own view type.
 */
interface FeedInsertable {
    fun insertType(): Int
}
