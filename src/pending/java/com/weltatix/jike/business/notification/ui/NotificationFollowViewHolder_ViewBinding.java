/*
 * Connects a NotificationFollowViewHolder to its avatar image, username text and update-time text:
 * the constructor finds each view in the source view and stores it in the holder, and unbind
 * clears those three fields. The username is looked up as a ColorClickTextView, so a plain
 * TextView with that id fails the type check.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class NotificationFollowViewHolder_ViewBinding implements Unbinder {
    private NotificationFollowViewHolder target;

    public NotificationFollowViewHolder_ViewBinding(NotificationFollowViewHolder target, View source) {
        this.target = target;

        // avatar, tv_username and tv_update_time are required. A missing id or a view of another
        // type fails with the field named.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", ColorClickTextView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationFollowViewHolder target = this.target;
        // A repeated unbind throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvUpdateTime = null;
    }
}
