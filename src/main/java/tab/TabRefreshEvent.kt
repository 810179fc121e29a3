package tab

/**
 * Asks the tab's feed to refresh (a moment later) when it already shows content.
 */
class TabRefreshEvent
