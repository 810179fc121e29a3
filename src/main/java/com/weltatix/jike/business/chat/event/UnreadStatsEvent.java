package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.ChatUnreadStats;

/**
 * Written from its callers (no version holds it): the account's chat unread stats changed (ConversationStore
 * posts it). A silent event comes while the pokes list is on screen, where the new pokes are already seen.
 */
public class UnreadStatsEvent {
    public final ChatUnreadStats stats;
    public final boolean silent;

    public UnreadStatsEvent(ChatUnreadStats stats, boolean silent) {
        this.stats = stats;
        this.silent = silent;
    }
}
