package app.holder

/**
 * Bus event: the first picture of a media card has been loaded and shown.
 */
class FirstImageLoadedEvent
