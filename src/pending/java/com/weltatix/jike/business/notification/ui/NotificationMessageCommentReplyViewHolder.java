/*
 * Renders a reply to one of the user's message comments. Overrides cast to ReplyToNotificationDto
 * and give NotificationCommentViewHolder a fixed action text and a reference label.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.notification.ReplyToNotificationDto;
import com.weltatix.jike.data.notification.base.AbsCommentNotificationDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationMessageCommentReplyViewHolder extends NotificationCommentViewHolder {
    public NotificationMessageCommentReplyViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getReferenceText(AbsCommentNotificationDto dto) {
        return referenceText((ReplyToNotificationDto) dto);
    }

    @Override
    protected String getActionText(NotificationDto data) {
        return actionText(((ReplyToNotificationDto) data));
    }

    protected String actionText(ReplyToNotificationDto dto) {
        return "回复了你";
    }

    protected String referenceText(ReplyToNotificationDto dto) {
        // When the action item is invalid, the reference label is an empty string instead of the
        // prompt to view the original comment.
        return dto.actionItem.isValid() ? "查看原评论" : "";
    }

    @Override
    public void initViews() {
        super.initViews();
    }
}
