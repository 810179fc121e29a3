package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.global.AccountHolder;

import app.util.Timestamp;

/**
 * Written from its callers (business/chat/ui/viewholder/container UserContainerViewHolder; business/chat/ui
 * ConversationDetailFragment): who sent a message, and the time shown above it.
 */
public final class ChatMessageHelper {
    /** A message shows its time when the one before it is older than this. */
    private static final long TIMESTAMP_GAP_MILLIS = 5 * 60 * 1000;

    private ChatMessageHelper() {
    }

    public static String formatTimestamp(Timestamp createdAt) {
        return ConversationUtils.formatDatetime(createdAt);
    }

    /** {@code previous} is the message before {@code message} (the next row of the list, which shows the newest first). */
    public static boolean shouldShowTimestamp(ChatMessage message, ChatMessage previous) {
        return previous == null
                || message.createdAt.getMillis() - previous.createdAt.getMillis() > TIMESTAMP_GAP_MILLIS;
    }

    /** Whether the signed-in user sent the message. */
    public static boolean isSelfSent(ChatMessage message) {
        User me = AccountHolder.getInstance().getUser();
        return message.user != null && me != null && TextUtils.equals(me.username, message.user.username);
    }
}
