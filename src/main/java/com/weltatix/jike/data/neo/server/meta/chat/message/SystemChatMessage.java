/*
 * System message whose text is the payload's "text" entry, cast to String.
 */
package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;

@Keep
public class SystemChatMessage extends ChatMessage {
    public String getText() {
        return (String) payload.get("text");
    }
}
