package observer

/**
 * Receives what a feed list wants its host to show: a message, or the removal of what is shown.
 */
interface FeedObserver {
    fun showMessage(msg: String)

    fun dismiss()
}
