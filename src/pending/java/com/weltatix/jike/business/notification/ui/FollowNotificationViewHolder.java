/*
 * Shows one follow notification: the follower's avatar, their name followed by a fixed action
 * phrase, and the formatted update time. bindClickListeners gives the name view its two colors
 * once, from the notification_username and notification_action resources. bindData, which runs for
 * each item, attaches a new chain on a whose handler opens the bound item's user.
 */
package com.weltatix.jike.business.notification.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.notification.FollowNotificationBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class FollowNotificationViewHolder extends JViewHolder<FollowNotificationBean> {
    @BindView(R.id.avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    ColorClickTextView mTvUsername;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;

    public FollowNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        mTvUsername.setUserColorList(
                ContextCompat.c(a.getContext(), R.color.notification_username),
                ContextCompat.c(a.getContext(), R.color.notification_action)
        );
    }

    @Override
    public void bindData(FollowNotificationBean item, int position) {
        AvatarLoader.load(item.user, mIvAvatar);
        mTvUsername.setUserAction(item.user, " 关注了你");
        mTvUpdateTime.setText(item.getPrettyUpdatedAt());

        // The chain is rebuilt on every bind so its lambda captures the current item;
        // onAvatarClick then opens item.user and ignores the Void argument.
        RxView.c(a)
                .b(v -> onAvatarClick(item, v))
                .b(new EmptySubscriber());
    }

    void onAvatarClick(FollowNotificationBean item, Void aVoid) {
        Navigator.openUser(a.getContext(), item.user);
    }
}
