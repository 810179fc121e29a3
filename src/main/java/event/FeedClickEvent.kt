package event

/**
 * Bus event: a feed divider item (such as the recommend feed's "seen up to here" bar) was tapped.
 */
class FeedClickEvent
