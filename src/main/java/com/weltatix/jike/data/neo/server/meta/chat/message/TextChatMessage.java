/*
 * Text message whose text is the payload's "text" entry. getCopyText returns that same value, so
 * copying yields exactly what getText gives.
 */
package com.weltatix.jike.data.neo.server.meta.chat.message;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ability.CopyTextable;

@Keep
public class TextChatMessage extends RichChatMessage implements CopyTextable {
    public String getText() {
        return (String) payload.get("text");
    }

    @Override
    public String getCopyText() {
        return getText();
    }
}
