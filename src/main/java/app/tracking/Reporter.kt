package app.tracking

/**
 * Receives the seek text while the progress bar is dragged: clear() when dragging starts,
 * showSeekText for each position, flush() when it ends.
 */
interface Reporter {
    fun clear()

    fun showSeekText(position: String, offset: String)

    fun flush()
}
