package card

import adapter.BaseLoadMoreAdapter
import app.feed.card.UserCardHolder
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Adapter of a user list whose rows are user cards inflated from layoutId; subclasses pick the
 * card holder.
 */
abstract class FeedCardItem(protected val layoutId: Int) : BaseLoadMoreAdapter<UserCardHolder, User>(UserCardHolder::class.java)
