package events

/**
 * Asks the followings feed to load again when it already shows content.
 */
class FeedRefreshEvent
