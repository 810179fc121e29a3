package feed

/**
 * Whether the feed has come back empty since the last first-page load.
 */
class EmptyState {
    var isEmpty = false

    fun reset() {
        isEmpty = false
    }
}
