package ui.gesture

/**
 * A list inside a collapsing header that is told how far the header's app bar moved.
 */
interface NestedScrollReceiver {
    fun onAppBarScrolled(dy: Int)
}
