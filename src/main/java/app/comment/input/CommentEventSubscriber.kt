/*
 * Listens on the event bus for changes to one UgcMessage and turns them into CommentActions calls
 * or refreshes. Registration happens at construction, so unregister must be called to stop
 * delivery. Update events whose sender or host is this adapter are skipped, so its own changes
 * don't come back as refreshes.
 */
package app.comment.input

import app.common.BusManager
import app.gallery.PictureMessage
import app.media.state.MediaItem
import app.user2.UgcMessageWithSender
import collections.replace
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import comment.ui.CommentAdapter
import event.CommentTopEvent
import event.CommentUpdateEvent
import org.greenrobot.eventbus.Subscribe

class CommentEventSubscriber(
   private val host: CommentActions,
   private val adapter: CommentAdapter,
   private val message: UgcMessage
) {

   init {
      BusManager.register(this)
   }

   fun unregister() {
      BusManager.unregisterFromActivity(this)
   }

   @Subscribe
   fun onEvent(event: CommentTopEvent) {
      if (event.comment.isTarget(message)) {
         // When a comment is un-topped the delta is minus its replies plus one (3 replies gives
         // -4), and topping gives 1.
         host.onLikeChanged(
            if (!event.top) (-(event.comment.replyCount + 1)) else 1,
            event.top,
            event.comment
         )
      }
   }

   @Subscribe
   fun onEvent(event: MediaItem) {
      if (event.mediable == message) {
         host.refresh()
      }
   }

   @Suppress("UNUSED")
   @Subscribe
   fun onEvent(event: PictureMessage) {
      if (message == event.message) {
         message.pictures.replace(event.pictures)
         host.refresh()
      }
   }

   @Suppress("UNUSED")
   @Subscribe
   fun onEvent(event: UgcMessageWithSender) {
      if (adapter == event.sender) {
         return
      } else if (message.updateSelf(event.message)) {
         host.refresh()
      }
   }

   @Suppress("UNUSED")
   @Subscribe
   fun onEvent(event: CommentUpdateEvent) {
      if (adapter == event.host) {
         return
      } else if (message.updateTopComment(event.comment)) {
         host.refresh()
      }
   }
}
