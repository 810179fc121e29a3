package xmas

/**
 * Posted on the bus after the user left the Christmas campaign.
 */
class XmasQuitEvent
