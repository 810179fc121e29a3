/*
 * Fills in the text of a reply notification. The subtitle, link text and action verb are each
 * taken from a ReplyToNotificationDto after the generic notification is cast. Subtitle and verb
 * are fixed strings, while the link text depends on whether the notification's action item is
 * valid.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.notification.ReplyToNotificationDto;
import com.weltatix.jike.data.notification.base.AbsCommentNotificationDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationMessageReplyCommentViewHolder extends CommentNotificationViewHolder {

    public NotificationMessageReplyCommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    protected String getRepliedText(ReplyToNotificationDto n) {
        return "回复了你";
    }

    @Override
    protected String getSubtitle(NotificationDto n) {
        // This holder must only receive ReplyToNotificationDto items; any other notification type
        // throws ClassCastException here and at the two casts below.
        ReplyToNotificationDto reply = (ReplyToNotificationDto) n;
        return getRepliedText(reply);
    }

    protected String getLinkTextFor(ReplyToNotificationDto n) {
        // When the action item is not valid, the link text is an empty string rather than null.
        return n.actionItem.isValid() ? "查看原评论" : "";
    }

    protected String getReplyVerb(ReplyToNotificationDto n) {
        return "回复";
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    protected String getLinkText(AbsCommentNotificationDto n) {
        ReplyToNotificationDto reply = (ReplyToNotificationDto) n;
        return getLinkTextFor(reply);
    }

    @Override
    protected String getActionText(AbsCommentNotificationDto _n) {
        ReplyToNotificationDto n = (ReplyToNotificationDto) _n;
        return getReplyVerb(n);
    }
}
