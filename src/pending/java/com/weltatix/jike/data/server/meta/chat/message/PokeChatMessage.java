/*
 * Sticker chat message subtype that adds no fields or behavior of its own.
 */
package com.weltatix.jike.data.server.meta.chat.message;

import android.support.annotation.Keep;

@Keep
public class PokeChatMessage extends StickerChatMessage {
}
