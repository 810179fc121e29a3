/*
 * Sticker message whose sticker kind is the payload's "sticker" entry, cast to String.
 */
package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;

@Keep
public class StickerChatMessage extends ChatMessage {

    public String getStickerType() {
        return (String) payload.get("sticker");
    }
}
