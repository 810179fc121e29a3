/*
 * Connects a NotificationActionViewHolder to the seven views it uses: the constructor finds each
 * by id within the source view and stores it in the holder's fields. unbind sets those fields and
 * the binding's own target reference back to null. Construction must come before unbind, and
 * unbind works only once per binding.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class NotificationActionViewHolder_ViewBinding implements Unbinder {
    private NotificationActionViewHolder target;

    public NotificationActionViewHolder_ViewBinding(NotificationActionViewHolder target, View source) {
        // The holder is kept only so unbind can reach the same fields later.
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
        target.ivRefer = Utils.findRequiredViewAsType(source, R.id.iv_refer, "field 'ivRefer'", ImageView.class);
        target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
        target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", ColorClickTextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        // divider_line is only used for its layout params, so the plain View lookup is enough.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        NotificationActionViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder is first read into a local, so this field can be cleared before the holder's
        // views are released.
        this.target = null;

        target.tvRefer = null;
        target.ivRefer = null;
        target.ivCommentAvatar = null;
        target.tvCommentUsername = null;
        target.tvCommentContent = null;
        target.tvCommentTime = null;
        target.dividerLine = null;
    }
}
