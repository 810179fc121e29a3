/*
 * Group of users with a title, message and page string, all empty by default.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class RelationUsers {
    var title = ""
    var users: List<User> = emptyList()
    var message = ""
    var page = ""
}
