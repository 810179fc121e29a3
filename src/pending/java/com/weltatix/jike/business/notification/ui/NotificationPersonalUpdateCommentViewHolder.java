/*
 * Renders a comment on the user's personal update, which may itself be a reply to another comment.
 * Four overrides of NotificationCommentViewHolder cast to NotificationCommentPersonalUpdateDto.
 * actionItem.canShowReply() picks reply or plain-comment wording for both the action and the
 * reference label, and also decides whether a reply-to user is given.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.data.comment.PersonalUpdateCommentDto;
import com.weltatix.jike.data.notification.NotificationCommentPersonalUpdateDto;
import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.notification.base.AbsCommentNotificationDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationPersonalUpdateCommentViewHolder extends NotificationCommentViewHolder {
    public NotificationPersonalUpdateCommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getReferenceText(AbsCommentNotificationDto dto) {
        return referenceText(((NotificationCommentPersonalUpdateDto) dto));
    }

    @Override
    protected String getActionText(NotificationDto data) {
        return actionText((NotificationCommentPersonalUpdateDto) data);
    }

    @Override
    protected boolean isReferenceValid(AbsCommentNotificationDto dto) {
        return referenceValid(((NotificationCommentPersonalUpdateDto) dto));
    }

    @Override
    protected UserDto getReplyToUser(NotificationDto data) {
        return replyToUser(((NotificationCommentPersonalUpdateDto) data));
    }

    protected String actionText(NotificationCommentPersonalUpdateDto dto) {
        return dto.actionItem.canShowReply() ? "回复了" : "评论了你";
    }

    protected String referenceText(NotificationCommentPersonalUpdateDto dto) {
        // For example, when canShowReply() is true the reference points to the original comment
        // (查看原评论); otherwise it points to the original update (查看原动态).
        return dto.actionItem.canShowReply() ? "查看原评论" : "查看原动态";
    }

    protected boolean referenceValid(NotificationCommentPersonalUpdateDto dto) {
        return dto.actionItem.isValid();
    }

    protected UserDto replyToUser(NotificationCommentPersonalUpdateDto dto) {
        PersonalUpdateCommentDto actionItem = dto.actionItem;
        // Returning null here signals that there is no reply-to user. replyToComment is
        // dereferenced only after canShowReply() holds.
        return actionItem.canShowReply() ? actionItem.replyToComment.user : null;
    }

    @Override
    public void initViews() {
        super.initViews();
    }
}
