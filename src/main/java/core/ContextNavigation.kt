package core

import android.content.Context
import app.core.JikeRouter
import com.weltatix.jike.library.data.client.UserIds

/** Opens a user's profile pages. */
fun Context.openUser(userIds: UserIds) {
    JikeRouter.openPersonalViewPager(this, userIds)
}

/** Opens a topic's detail page by id. */
fun Context.openTopicDetail(topicId: String) {
    JikeRouter.openTopicDetail(this, topicId = topicId)
}
