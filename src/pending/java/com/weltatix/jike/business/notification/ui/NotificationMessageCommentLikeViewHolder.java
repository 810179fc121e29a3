/*
 * Handles a like on a message comment. Overrides of NotificationLikeViewHolder supply the label
 * and handle the tap on the liked-users area. Each one casts the generic like DTO to
 * MessageCommentLikeNotificationDto and then calls a typed helper.
 */
package com.weltatix.jike.business.notification.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.data.notification.MessageCommentLikeNotificationDto;
import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationMessageCommentLikeViewHolder extends NotificationLikeViewHolder {
    public NotificationMessageCommentLikeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getLikeText(AbsLikeNotificationDto notificationDto) {
        // The cast throws ClassCastException if this holder is bound to any other like DTO
        // subtype.
        return likeText((MessageCommentLikeNotificationDto) notificationDto);
    }

    protected String likeText(MessageCommentLikeNotificationDto dto) {
        return "赞了你的评论";
    }

    protected void showLikedUsers(MessageCommentLikeNotificationDto dto) {
        Context context = itemView.getContext();
        Bundle bundle = new Bundle();
        // actionItem.referenceItemId identifies the liked comment. It is sent under the commentId
        // key to the message-comment liked-users endpoint.
        bundle.putString("commentId", dto.actionItem.referenceItemId);
        Navigator.openUserList(context, context.getString(R.string.comment_like_users), "/messageComments/listLikedUsers", bundle);
    }

    @Override
    protected void openLikedUsers(AbsLikeNotificationDto dto) {
        showLikedUsers((MessageCommentLikeNotificationDto) dto);
    }
}
