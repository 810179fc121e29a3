/*
 * Connects a ReplyToNotificationViewHolder's view fields to the child views of one inflated item,
 * and disconnects them later. The constructor looks up each id in the given source view and stores
 * the result on the holder. unbind clears those same six fields and drops the holder reference, so
 * it may run only once per binding.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

public class ReplyToNotificationViewHolder_ViewBinding<T extends ReplyToNotificationViewHolder> implements Unbinder {
    protected T target;

    public ReplyToNotificationViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, and the quoted
        // text names the field in that error message.
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
        target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", ColorClickTextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvReply = null;
        target.ivCommentAvatar = null;
        target.tvCommentUsername = null;
        target.tvCommentContent = null;
        target.tvCommentTime = null;
        target.dividerLine = null;

        this.target = null;
    }
}
