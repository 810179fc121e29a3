/*
 * Binds and releases the views of LikeNotificationViewHolder. The constructor assigns each single
 * view by id and gathers the three avatar ImageViews into ivLikeAvatars through
 * Utils.listFilteringNull. Every lookup is required, so a missing id fails here rather than in
 * bindData. unbind nulls each field it set, including the list, then drops the target, so calling
 * unbind again throws IllegalStateException.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class LikeNotificationViewHolder_ViewBinding<T extends LikeNotificationViewHolder> implements Unbinder {
    protected T target;

    public LikeNotificationViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvLikeUsername = Utils.findRequiredViewAsType(source, R.id.tv_like_username, "field 'tvLikeUsername'", ColorClickTextView.class);
        target.mLayUsers = Utils.findRequiredView(source, R.id.lay_users, "field 'mLayUsers'");
        target.layLikeAvatarMore = Utils.findRequiredView(source, R.id.lay_like_avatar_more, "field 'layLikeAvatarMore'");
        target.tvLikeTime = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'tvLikeTime'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        // Array order sets list order, so avatar_1 is index 0 and gets the first listed user in
        // bindData.
        target.ivLikeAvatars = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_1, "field 'ivLikeAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_2, "field 'ivLikeAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_3, "field 'ivLikeAvatars'", ImageView.class)
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvReply = null;
        target.tvLikeUsername = null;
        target.mLayUsers = null;
        target.layLikeAvatarMore = null;
        target.tvLikeTime = null;
        target.dividerLine = null;
        target.ivLikeAvatars = null;

        // After this, the view holder's bound fields stay null until a new binding is created.
        this.target = null;
    }
}
