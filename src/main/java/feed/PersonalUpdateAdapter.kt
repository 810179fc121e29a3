package feed

import app.core.UgcStyleType
import app.feed.ui.FeedAdapter

/**
 * The feed of one user's personal page. onDataUpdated runs after every load has been applied, and
 * hasLoadedData turns true once the first one has.
 */
open class PersonalUpdateAdapter(originalPostStyle: UgcStyleType, repostStyle: UgcStyleType) :
    FeedAdapter(originalPostStyle, repostStyle) {

    private var loadedData = false

    fun hasLoadedData() = loadedData

    open fun onDataUpdated() {
        loadedData = true
    }

    /** Whether the feed's items may be shown scaled; off unless a page turns it on. */
    open fun canScale() = false

    override fun onLoadComplete() {
        super.onLoadComplete()
        onDataUpdated()
    }
}
