/*
 * Holds a message, a title, a page string and a User list, all empty by default.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class RelationUsers {
    var message = ""
    var title = ""
    var page = ""
    var users = emptyList<User>()
}
