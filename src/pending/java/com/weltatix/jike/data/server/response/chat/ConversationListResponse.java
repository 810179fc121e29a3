/*
 * List response of Conversation items that also carries two extras: chat unread statistics and an
 * update for the pokes entry. Both arrive alongside the list in the same payload.
 */
package com.weltatix.jike.data.server.response.chat;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.server.meta.chat.ChatUnreadStats;
import com.weltatix.jike.data.server.meta.chat.Conversation;
import com.weltatix.jike.data.server.meta.chat.PokesEntryUpdate;

@Keep
public class ConversationListResponse extends ListResponse<Conversation> {

    public ChatUnreadStats unreadStats;
    public PokesEntryUpdate pokesEntryUpdate;
}
