package xmas

/**
 * Posted on the bus when the Christmas intro should be shown on the main screen again.
 */
class XmasMainEvent
