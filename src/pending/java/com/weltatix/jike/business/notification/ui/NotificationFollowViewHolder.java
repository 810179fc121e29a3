/*
 * Shows a follow notification as the first acting user's avatar, that user's name followed by
 * 关注了你, and the update time, and makes the whole row open that user's profile. initColors sets the
 * name and action colors that setItems in bind draws with.
 */
package com.weltatix.jike.business.notification.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.notification.FollowNotificationDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class NotificationFollowViewHolder extends JViewHolder<FollowNotificationDto> {

    @BindView(R.id.avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    ColorClickTextView mTvUsername;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;

    public NotificationFollowViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initColors() {
        super.initColors();
        mTvUsername.setUserColorList(ContextCompat.getColor(itemView.getContext(), R.color.notification_username),
                ContextCompat.getColor(itemView.getContext(), R.color.notification_action));
    }

    @Override
    public void bind(FollowNotificationDto dto, int position) {
        // Only the first user is shown; users must hold at least one entry or this throws.
        UserDto user = dto.actionItem.users.get(0);
        AvatarLoader.load(user, mIvAvatar);
        mTvUsername.setItems(user, " 关注了你");
        mTvUpdateTime.setText(dto.updatedAt.toDisplayText());

        // The click is subscribed again on every bind, and the user is looked up again from the
        // same dto at click time.
        RxViews.clicks(itemView).b(o ->
                Navigator.openUser(itemView.getContext(), dto.actionItem.users.get(0))
        ).e();
    }

}
