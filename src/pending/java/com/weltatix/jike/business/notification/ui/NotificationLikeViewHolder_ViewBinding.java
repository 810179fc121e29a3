/*
 * Wires the views of one like-notification row into the fields of a NotificationLikeViewHolder,
 * and later clears them. The constructor looks up each view by resource id inside the given root
 * view and stores it on the holder. unbind detaches the holder and nulls the same fields, so both
 * methods must cover the same set of fields. Each binding can be unbound only once.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class NotificationLikeViewHolder_ViewBinding implements Unbinder {
    private NotificationLikeViewHolder target;

    /**
     * Every lookup is required: Butter Knife's Utils throws if an id is missing from source, or if
     * a typed lookup finds a view of another class. The quoted field name goes into that error
     * message.
     */
    public NotificationLikeViewHolder_ViewBinding(NotificationLikeViewHolder target, View source) {
        this.target = target;

        target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
        target.ivRefer = Utils.findRequiredViewAsType(source, R.id.iv_refer, "field 'ivRefer'", ImageView.class);
        target.tvLikeUsername = Utils.findRequiredViewAsType(source, R.id.tv_like_username, "field 'tvLikeUsername'", ColorClickTextView.class);
        target.mLayUsers = Utils.findRequiredView(source, R.id.lay_users, "field 'mLayUsers'");
        target.layLikeAvatarMore = Utils.findRequiredView(source, R.id.lay_like_avatar_more, "field 'layLikeAvatarMore'");
        target.tvLikeTime = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'tvLikeTime'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        // The list keeps the order of ids 1 to 3, so index 0 is always iv_like_avatar_1.
        target.ivLikeAvatars = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_1, "field 'ivLikeAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_2, "field 'ivLikeAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_3, "field 'ivLikeAvatars'", ImageView.class));
    }

    @Override
    public void unbind() {
        NotificationLikeViewHolder target = this.target;
        // A second unbind throws instead of passing silently, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefer = null;
        target.ivRefer = null;
        target.tvLikeUsername = null;
        target.mLayUsers = null;
        target.layLikeAvatarMore = null;
        target.tvLikeTime = null;
        target.dividerLine = null;
        target.ivLikeAvatars = null;
    }
}
