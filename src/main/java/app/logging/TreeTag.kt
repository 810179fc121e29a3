/*
 * Wraps a logger so that every message reaches it under fixedTag, whatever tag the wrapper itself
 * resolved.
 */
package app.logging

fun Logger2.withTag(fixedTag: String): Logger2 {
    val parentTree = this
    return object: Logger2() {
        override fun log(priority: Int, tag: String, message: () -> String?, t: Throwable?) {
            parentTree.log(priority, fixedTag, message, t)
        }
    }
}
