/*
 * Connects a NotificationReplyToViewHolder to its item layout. The constructor finds six child
 * views by resource id and stores each in the holder's field, and unbind clears those fields and
 * the link back to the holder. Construction comes first, and unbind may be called only once per
 * binding.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class NotificationReplyToViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null, which marks the binding as cleared.
     */
    private NotificationReplyToViewHolder target;

    public NotificationReplyToViewHolder_ViewBinding(NotificationReplyToViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of the wrong type, throws here at
        // construction, so the layout must contain all six views.
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
        target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", ColorClickTextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        // The divider is kept as a plain View, so no type check is made for it.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        NotificationReplyToViewHolder target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReply = null;
        target.ivCommentAvatar = null;
        target.tvCommentUsername = null;
        target.tvCommentContent = null;
        target.tvCommentTime = null;
        target.dividerLine = null;
    }
}
