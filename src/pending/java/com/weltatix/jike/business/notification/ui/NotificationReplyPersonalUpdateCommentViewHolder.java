/*
 * Renders a reply to the user's comment on a personal update. It gives
 * NotificationCommentViewHolder a fixed action label, plus a reference label and a validity flag
 * that both depend on actionItem.isValid().
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.notification.NotificationRepliedPersonalUpdateCommentDto;
import com.weltatix.jike.data.notification.base.AbsCommentNotificationDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationReplyPersonalUpdateCommentViewHolder extends NotificationCommentViewHolder {
    public NotificationReplyPersonalUpdateCommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getReferenceText(AbsCommentNotificationDto dto) {
        return referenceText(((NotificationRepliedPersonalUpdateCommentDto) dto));
    }

    @Override
    protected String getActionText(NotificationDto data) {
        return actionText(((NotificationRepliedPersonalUpdateCommentDto) data));
    }

    @Override
    protected boolean isReferenceValid(AbsCommentNotificationDto dto) {
        // The cast requires a NotificationRepliedPersonalUpdateCommentDto, and any other comment
        // DTO throws ClassCastException here.
        return referenceValid(((NotificationRepliedPersonalUpdateCommentDto) dto));
    }

    protected String actionText(NotificationRepliedPersonalUpdateCommentDto dto) {
        return "回复了你";
    }

    protected String referenceText(NotificationRepliedPersonalUpdateCommentDto dto) {
        // An invalid action item gives an empty reference label, and referenceValid returns false
        // for the same item, so the label and the flag always agree.
        return dto.actionItem.isValid() ? "查看原评论" : "";
    }

    protected boolean referenceValid(NotificationRepliedPersonalUpdateCommentDto dto) {
        return dto.actionItem.isValid();
    }

    @Override
    public void initViews() {
        super.initViews();
    }
}
