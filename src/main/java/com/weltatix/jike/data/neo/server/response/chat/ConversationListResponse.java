/*
 * A ListResponse of Conversation items plus one ChatUnreadStats field.
 */
package com.weltatix.jike.data.neo.server.response.chat;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.chat.ChatUnreadStats;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

@Keep
public class ConversationListResponse extends ListResponse<Conversation> {

    /**
     * Starts null; nothing in this class assigns it.
     */
    public ChatUnreadStats unreadStats;
}
