/*
 * Wires a follow notification row's seven view fields, from avatar to reference text, to the views
 * under a source view, and later clears them. The constructor looks up each field by resource id
 * with a type check, so a layout that lacks an id or holds a different view type fails at
 * construction. unbind takes the holder once, nulls its own reference, then nulls every field.
 */
package com.weltatix.jike.business.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.FollowButton;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * Fills the follow holder's view fields from source by id. unbind reverses this exactly once.
 */
public class UserFollowNotificationViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. It stays set until unbind, which is the only place that
     * nulls it.
     */
    private UserFollowNotificationViewHolder target;

    public UserFollowNotificationViewHolder_ViewBinding(UserFollowNotificationViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
        target.tvBriefIntro = Utils.findRequiredViewAsType(source, R.id.tv_brief_intro, "field 'tvBriefIntro'", TextView.class);
        // tvRefLabel and tvRef are required here even though the holder may hide them, so the
        // layout must still contain both.
        target.tvRefLabel = Utils.findRequiredViewAsType(source, R.id.tv_ref_label, "field 'tvRefLabel'", TextView.class);
        target.tvRef = Utils.findRequiredViewAsType(source, R.id.tv_ref, "field 'tvRef'", TextView.class);
    }

    @Override
    public void unbind() {
        UserFollowNotificationViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw IllegalStateException.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling every field drops the holder's references to its views, including the follow
        // button.
        target.ivAvatar = null;
        target.stvUsername = null;
        target.tvUpdateTime = null;
        target.btnFollow = null;
        target.tvBriefIntro = null;
        target.tvRefLabel = null;
        target.tvRef = null;
    }
}
