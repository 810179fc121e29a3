package com.weltatix.jike.event;

/**
 * Tells the chat screens that chats were cleared (written from SecretaryActivity, its subscriber): clearAll when
 * every chat went.
 */
public class ClearChatEvent {
    public final boolean clearAll;

    public ClearChatEvent(boolean clearAll) {
        this.clearAll = clearAll;
    }
}
