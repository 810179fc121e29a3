/*
 * Connects LikeNotificationViewHolder's fields to views in the row layout: the constructor looks
 * up each id in source and assigns the view to target, and unbind sets those fields back to null.
 * The binding is one-shot: after unbind it no longer holds the target, and a second unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

public class LikeNotificationViewHolder_ViewBinding implements Unbinder {
    private LikeNotificationViewHolder target;

    public LikeNotificationViewHolder_ViewBinding(LikeNotificationViewHolder target, View source) {
        this.target = target;

        // Every lookup here is required; the quoted field name labels the error raised when the id
        // is absent from source.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
        target.ivRefer = Utils.findRequiredViewAsType(source, R.id.iv_refer, "field 'ivRefer'", ImageView.class);
        target.stvLikeUsername = Utils.findRequiredViewAsType(source, R.id.stv_like_username, "field 'stvLikeUsername'", SliceTextView.class);
        target.mLayUsers = Utils.findRequiredView(source, R.id.lay_users, "field 'mLayUsers'");
        target.layLikeAvatarMore = Utils.findRequiredView(source, R.id.lay_like_avatar_more, "field 'layLikeAvatarMore'");
        target.tvLikeTime = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'tvLikeTime'", TextView.class);
        // The array order 1, 2, 3 fixes list indexes 0 to 2, which bindItem pairs with users by
        // the same index.
        target.ivLikeAvatars = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_1, "field 'ivLikeAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_2, "field 'ivLikeAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_like_avatar_3, "field 'ivLikeAvatars'", ImageView.class)
        });
    }

    @Override
    public void unbind() {
        LikeNotificationViewHolder target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.dividerLine = null;
        target.tvRefer = null;
        target.ivRefer = null;
        target.stvLikeUsername = null;
        target.mLayUsers = null;
        target.layLikeAvatarMore = null;
        target.tvLikeTime = null;
        target.ivLikeAvatars = null;
    }
}
