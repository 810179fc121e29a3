/*
 * Connects a merged mentions row holder to its views: the constructor looks up each view by id
 * inside source and stores it in the holder's fields, and unbind sets those fields back to null.
 * The holder's bind reads these fields, so the constructor has to run first. The binding keeps the
 * holder it filled, and clearing that reference is what marks the bindings as released.
 */
package com.weltatix.jike.business.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * Fills the merged mentions holder's view fields from source by id. unbind reverses this exactly
 * once.
 */
public final class MergedMentionsNotificationViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private MergedMentionsNotificationViewHolder target;

    public MergedMentionsNotificationViewHolder_ViewBinding(MergedMentionsNotificationViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing or the view has
        // another type.
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        // Array order maps iv_avatar_1 to 3 onto list indices 0 to 2.
        target.ivAvatars = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatars'", ImageView.class)
        });
    }

    @Override
    public void unbind() {
        MergedMentionsNotificationViewHolder target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling each field drops the holder's references to this row's views.
        target.stvUsername = null;
        target.ivMore = null;
        target.tvTime = null;
        target.dividerLine = null;
        target.ivAvatars = null;
    }
}
