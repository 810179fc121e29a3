/*
 * Holds a username and a flagged marker as one immutable pair.
 */
package app.user3

class UserLogin(
    val username: String,
    val flagged: Boolean
)
