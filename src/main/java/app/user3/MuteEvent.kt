package app.user3

/**
 * Posted on the bus after the user [username] was muted or unmuted.
 */
class MuteEvent(val username: String, val muting: Boolean)
