package events

/**
 * Posted when the empty followings feed's action is tapped.
 */
class PageClickMessage
