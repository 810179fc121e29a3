package app.message

/**
 * Posted on the bus when the user [username] was updated; [changed] tells whether anything shown
 * changed.
 */
class UserUpdateEvent(val username: String, val changed: Boolean)
