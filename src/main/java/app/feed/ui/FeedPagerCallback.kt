package app.feed.ui

/**
 * What the home feed pager asks of the screen that hosts it: show a floating tip, and expand the
 * collapsed app bar.
 */
interface FeedPagerCallback {
    fun showTip(msg: String)

    fun requestExpandAppBar()
}
