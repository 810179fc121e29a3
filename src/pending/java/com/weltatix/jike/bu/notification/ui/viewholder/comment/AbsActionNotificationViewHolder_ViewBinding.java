/*
 * Looks up each of the seven row views of an AbsActionNotificationViewHolder under a source view
 * and stores it in the holder's matching field; unbind nulls them all and may run only once.
 */
package com.weltatix.jike.bu.notification.ui.viewholder.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

import io.belvinor.android.widget.slicetext.SliceTextView;

public class AbsActionNotificationViewHolder_ViewBinding implements Unbinder {
    private AbsActionNotificationViewHolder target;

    /**
     * Each required lookup fails with the quoted field name if its id is missing from source, so a
     * layout lacking one of these views breaks at construction rather than at bind time.
     */
    public AbsActionNotificationViewHolder_ViewBinding(AbsActionNotificationViewHolder target, View source) {
        this.target = target;

        target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
        target.ivRefer = Utils.findRequiredViewAsType(source, R.id.iv_refer, "field 'ivRefer'", ImageView.class);
        target.ivActionAvatar = Utils.findRequiredViewAsType(source, R.id.iv_action_avatar, "field 'ivActionAvatar'", ImageView.class);
        target.stvActionUsername = Utils.findRequiredViewAsType(source, R.id.stv_action_username, "field 'stvActionUsername'", SliceTextView.class);
        target.stvCommentContent = Utils.findRequiredViewAsType(source, R.id.stv_comment_content, "field 'stvCommentContent'", SliceTextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        // dividerLine is fetched without a type check; the holder only reads its layout params.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        AbsActionNotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind throw.
        this.target = null;

        target.tvRefer = null;
        target.ivRefer = null;
        target.ivActionAvatar = null;
        target.stvActionUsername = null;
        target.stvCommentContent = null;
        target.tvCommentTime = null;
        target.dividerLine = null;
    }
}
