package com.weltatix.jike.global;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.ui.activity.CommentConversationActivity;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): the message a screen was
 * opened with (extra "message", or only its id in "messageId"), and the conversation of a comment.
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    public static MessageBean getMessage(Intent intent) {
        return intent.getParcelableExtra("message");
    }

    public static String getMessageId(Intent intent) {
        return intent.getStringExtra("messageId");
    }

    /** Opens the conversation of the comment on the message messageId. */
    public static void openComment(Context context, String messageId, CommentBean comment) {
        context.startActivity(new Intent(context, CommentConversationActivity.class)
                .putExtra("messageId", messageId)
                .putExtra("conversationLastComment", (Parcelable) comment));
    }
}
