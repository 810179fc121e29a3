/*
 * Poke message that adds nothing to the sticker message it extends.
 */
package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;

@Keep
public class PokeChatMessage extends StickerChatMessage {

}
