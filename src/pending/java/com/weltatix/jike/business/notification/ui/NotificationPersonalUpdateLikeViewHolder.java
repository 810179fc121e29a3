/*
 * Handles a like on the user's own personal update. Overrides of NotificationLikeViewHolder cast
 * the like DTO to PersonalUpdateLikeNotificationDto and call typed helpers for the fixed label and
 * the liked-users screen.
 */
package com.weltatix.jike.business.notification.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.data.notification.PersonalUpdateLikeNotificationDto;
import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationPersonalUpdateLikeViewHolder extends NotificationLikeViewHolder {
    public NotificationPersonalUpdateLikeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getLikeText(AbsLikeNotificationDto notificationDto) {
        return likeText(((PersonalUpdateLikeNotificationDto) notificationDto));
    }

    protected String likeText(PersonalUpdateLikeNotificationDto dto) {
        return "赞了你的动态";
    }

    protected void showLikedUsers(PersonalUpdateLikeNotificationDto dto) {
        Context context = itemView.getContext();
        Bundle bundle = new Bundle();
        // Unlike the comment-like holders, this one puts the id under the personalUpdateId key and
        // calls the personal-update endpoint. The screen title still comes from
        // R.string.comment_like_users.
        bundle.putString("personalUpdateId", dto.actionItem.referenceItemId);
        Navigator.openUserList(context, context.getString(R.string.comment_like_users), "/personalUpdate/listLikedUsers", bundle);
    }

    @Override
    protected void openLikedUsers(AbsLikeNotificationDto dto) {
        showLikedUsers(((PersonalUpdateLikeNotificationDto) dto));
    }
}
