/*
 * Handles a like on a comment under a personal update, in the same shape as the message-comment
 * variant. Overrides of NotificationLikeViewHolder cast the like DTO to
 * PersonalUpdateCommentLikeNotificationDto and call typed helpers for the label and the
 * liked-users list.
 */
package com.weltatix.jike.business.notification.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.data.notification.PersonalUpdateCommentLikeNotificationDto;
import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationPersonalUpdateCommentLikeViewHolder extends NotificationLikeViewHolder {
    public NotificationPersonalUpdateCommentLikeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getLikeText(AbsLikeNotificationDto notificationDto) {
        return likeText(((PersonalUpdateCommentLikeNotificationDto) notificationDto));
    }

    @Override
    protected void openLikedUsers(AbsLikeNotificationDto dto) {
        showLikedUsers(((PersonalUpdateCommentLikeNotificationDto) dto));
    }

    protected String likeText(PersonalUpdateCommentLikeNotificationDto dto) {
        return "赞了你的评论";
    }

    protected void showLikedUsers(PersonalUpdateCommentLikeNotificationDto dto) {
        Context context = itemView.getContext();
        Bundle bundle = new Bundle();
        // referenceItemId names the liked comment. It is passed as commentId to the
        // personal-update-comment liked-users endpoint, with the shared comment_like_users title.
        bundle.putString("commentId", dto.actionItem.referenceItemId);
        Navigator.openUserList(context, context.getString(R.string.comment_like_users), "/personalUpdateComments/listLikedUsers", bundle);
    }
}
