/*
 * A holder that subscribes as soon as it is built and, beyond the base events, also handles
 * CommentTopEvent.
 */
package app.comment.input

import comment.ui.CommentAdapter
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import event.CommentTopEvent
import org.greenrobot.eventbus.Subscribe

class CommentEventHolder(
    host: CommentActions,
    adapter: CommentAdapter,
    comment: Comment,
) : BaseCommentHolder(host, adapter, comment) {

    init {
        register()
    }

    @Subscribe
    fun onEvent(event: CommentTopEvent) {
        // With top false, a change applied by updateSelf refreshes. Otherwise a targeted comment
        // reports delta 1 and liked true when top is true, else -1 and false.
        if (!event.top && comment.updateSelf(event.comment)) {
            host.refresh()
        } else if (event.comment.isTarget(comment)) {
            host.onLikeChanged(
                if (event.top) 1 else -1,
                event.top, event.comment
            )
        }
    }
}
