/*
 * Chat message of no specific kind, adding nothing to ChatMessage.
 */
package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;

@Keep
public class UnknownChatMessage extends ChatMessage {

}
