package holder

/**
 * Tells the search result pages to load their list again.
 */
class HolderEvent
