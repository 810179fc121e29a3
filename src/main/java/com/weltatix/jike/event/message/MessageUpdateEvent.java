package com.weltatix.jike.event.message;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.message.MessageBean;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder): a message whose
 * like changed, and the list (host) it changed in.
 */
public class MessageUpdateEvent {
    public final MessageBean message;
    public final ViewHolderHost host;

    public MessageUpdateEvent(MessageBean message, ViewHolderHost host) {
        this.message = message;
        this.host = host;
    }
}
