/*
 * Exposes a nullable User that outside code can read but not set.
 */
package app.user2

import com.weltatix.jike.library.data.server.meta.user.User

class UserContainer {
    var user: User? = null
        private set
}
