/*
 * Builds a MessageTarget from a comment or from a notification action item. Each factory copies
 * the item id, the target the item belongs to, the first user's display name and whether picture
 * comments are allowed. The constructor is private, so these two factories are the only way to
 * obtain an instance.
 */
package com.weltatix.jike.library.data.client;

import android.text.TextUtils;

import com.weltatix.jike.library.data.server.meta.type.message.Comment;
import com.weltatix.jike.library.data.server.meta.type.notification.ActionItem;

public class MessageTarget {
    public String itemId;
    public String targetId;
    public String targetType;
    public String userName;
    public boolean pictureCommentsEnabled;

    private MessageTarget() {
    }

    public static MessageTarget fromComment(Comment comment) {
        MessageTarget target = new MessageTarget();
        target.itemId = comment.id;
        target.targetId = comment.targetId;
        target.targetType = comment.targetType;
        target.userName = comment.screenName();
        target.pictureCommentsEnabled = comment.enablePictureComments;
        return target;
    }

    public static MessageTarget fromActionItem(ActionItem item) {
        MessageTarget target = new MessageTarget();
        if (item.typeEquals("MENTION")) {
            if (TextUtils.equals(item.sourceType, "COMMENT")) {
                // mention 出现在评论中
                target.itemId = item.id;
                target.targetId = item.targetId;
                target.targetType = item.targetType;
            } else {
                // mention 出现在其他内容中，以该内容本身为目标
                target.targetId = item.id;
                target.targetType = item.sourceType;
            }
        } else {
            target.itemId = item.id;
            target.targetId = item.targetId;
            target.targetType = item.targetType;
        }
        // Assumes users holds at least one entry; an empty list makes get(0) throw.
        target.userName = item.users.get(0).screenName();
        target.pictureCommentsEnabled = item.enablePictureComments;
        return target;
    }
}
