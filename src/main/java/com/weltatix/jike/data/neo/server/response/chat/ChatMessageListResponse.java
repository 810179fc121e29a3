/*
 * A ListResponse of ChatMessage items that adds nothing of its own; @Keep guards it against
 * removal by code shrinking.
 */
package com.weltatix.jike.data.neo.server.response.chat;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

@Keep
public class ChatMessageListResponse extends ListResponse<ChatMessage> {
}
