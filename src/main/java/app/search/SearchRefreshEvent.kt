package app.search

/**
 * Tells the discovery page to rebuild its tab positions.
 */
class SearchRefreshEvent
