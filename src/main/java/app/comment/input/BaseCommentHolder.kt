/*
 * Keeps one comment in step with bus events posted elsewhere. A subclass calls register, the owner
 * calls unregister, and any change to the comment or its pictures makes the host refresh.
 */
package app.comment.input

import app.common.BusManager
import app.gallery.PictureMessage
import collections.replace
import comment.ui.CommentAdapter
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import event.CommentUpdateEvent
import org.greenrobot.eventbus.Subscribe

open class BaseCommentHolder(
    protected val host: CommentActions,
    private val adapter: CommentAdapter,
    protected val comment: Comment
) {

    fun unregister() {
        BusManager.unregister(this)
    }

    protected fun register() {
        BusManager.register(this)
    }

    @Subscribe
    fun onEvent(event: CommentUpdateEvent) {
        // 同一个 adapter 发出的事件不处理
        if (adapter == event.host) return

        if (comment.updateSelf(event.comment)) {
            host.refresh()
        }
    }

    @Subscribe
    fun onEvent(event: PictureMessage) {
        // Matched by equality with the event's message. The picture list is replaced before
        // refreshing.
        if (comment == event.message) {
            comment.pictures.replace(event.pictures)
            host.refresh()
        }
    }
}
