/*
 * Pairs a User with a sender, which stays null unless the two-argument constructor supplies one.
 */
package app.user2

import com.weltatix.jike.library.data.server.meta.user.User

class UserWithSender(
        user: User) {

    var user: User = user
        private set
    var sender: Any? = null
        private set

    constructor(user: User, sender: Any) : this(user) {
        this.sender = sender
    }
}
