/*
 * Holds a UserIds value that callers can read but never reassign.
 */
package app.user2

import com.weltatix.jike.library.data.client.UserIds

class UserIdsHolder(userIds: UserIds) {

    var userIds: UserIds = userIds
        private set
}
