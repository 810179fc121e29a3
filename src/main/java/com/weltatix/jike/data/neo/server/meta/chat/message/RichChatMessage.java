package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;

/**
 * A chat message whose content is read from its payload (text, picture).
 */
@Keep
public class RichChatMessage extends ChatMessage {
}
