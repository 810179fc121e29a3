/*
 * Gives the card action layout the web page's message, and turns its share action into a
 * CommentCountChangedEvent that carries the message and the owning WebActivity, which WebActivity
 * skips when it is itself the source.
 */
package com.weltatix.jike.business.web.ui

import android.content.Context
import com.weltatix.jike.business.feed.ui.card.action.CardActionHost
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.event.CommentCountChangedEvent
import com.weltatix.jike.global.bus.EventBus

class ShareActionHost(private val message: Message, context: Context,
                      lifecycleOwner: Any, private val activity: WebActivity) : CardActionHost(context, lifecycleOwner) {


    override fun message(): Message {
        return message
    }

    override fun shareMessage() {
        EventBus.post(CommentCountChangedEvent(message, activity))
    }
}
