/*
 * Butter Knife view binding for a follow-notification row. The constructor copies the row's
 * avatar, username and time views onto the holder, and unbind releases them, so the holder must
 * not touch those fields after unbind.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

/**
 * Binds the three row views from source. unbind clears them and the target; a second unbind throws
 * IllegalStateException.
 */
public class FollowNotificationViewHolder_ViewBinding<T extends FollowNotificationViewHolder> implements Unbinder {
    /**
     * Set in the constructor and nulled only by unbind, which treats null as "already cleared".
     */
    protected T target;

    public FollowNotificationViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name goes into that error message.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", ColorClickTextView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvUpdateTime = null;

        this.target = null;
    }
}
