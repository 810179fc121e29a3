package app.message

/**
 * Posted on the bus after a block or unblock request for username succeeds.
 */
class BlockUserEvent(val username: String, val blocking: Boolean)

/**
 * Posted on the bus after all interactions with a user were cleared.
 */
class BlockClearUserEvent
