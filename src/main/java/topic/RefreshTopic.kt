package topic

import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedInsertable

class RefreshTopic(val refreshCallback: () -> Unit) : Topic(), FeedInsertable {

    init {
        id = RefreshTopic::class.java.canonicalName
    }

    override fun insertType() = 3

    /** Runs the refresh this marker row was built with (a tap on the row). */
    fun refresh() = refreshCallback()

    companion object {
        /**
         * The shared instance is built with a no-op refresh callback.
         */
        @JvmStatic
        val instance = RefreshTopic {}
    }
}
