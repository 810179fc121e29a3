/*
 * Connects AbsActionNotificationViewHolder to its row layout. The constructor finds each required
 * view by id and assigns it to the matching holder field, and unbind releases them. After unbind
 * the holder keeps no view references, and unbind may succeed only once.
 */
package com.weltatix.jike.business.notification.ui.viewholder.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

public class AbsActionNotificationViewHolder_ViewBinding implements Unbinder {
    private AbsActionNotificationViewHolder target;

    public AbsActionNotificationViewHolder_ViewBinding(AbsActionNotificationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type. dividerLine is bound as a plain View, so any class is accepted there.
        target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
        target.ivRefer = Utils.findRequiredViewAsType(source, R.id.iv_refer, "field 'ivRefer'", ImageView.class);
        target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
        target.stvActionUsername = Utils.findRequiredViewAsType(source, R.id.stv_comment_username, "field 'stvActionUsername'", SliceTextView.class);
        target.stvCommentContent = Utils.findRequiredViewAsType(source, R.id.stv_comment_content, "field 'stvCommentContent'", SliceTextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        AbsActionNotificationViewHolder target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefer = null;
        target.ivRefer = null;
        target.ivCommentAvatar = null;
        target.stvActionUsername = null;
        target.stvCommentContent = null;
        target.tvCommentTime = null;
        target.dividerLine = null;
    }
}
