/*
 * Feed topic of insert type 1 carrying a UserIds value; every instance gets the same class-name
 * id.
 */
package topic

import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedInsertable

class UserIdsTopic(val userIds: UserIds) : Topic(), FeedInsertable {

    init {
        id = UserIdsTopic::class.java.canonicalName
    }

    override fun insertType() = 1
}
