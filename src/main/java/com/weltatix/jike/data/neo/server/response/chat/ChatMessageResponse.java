/*
 * Fixes SingleResponse to carry one ChatMessage; the class body is empty, so every member is
 * inherited.
 */
package com.weltatix.jike.data.neo.server.response.chat;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

@Keep
public class ChatMessageResponse extends SingleResponse<ChatMessage> {

}
