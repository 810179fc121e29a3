/*
 * Binds the two views that AbsCommentDetailActivity adds on top of those bound by
 * CommentListActivity_ViewBinding. The super call binds the inherited views first, then the sync
 * checkbox and the order label are looked up by id and stored on the activity.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class AbsCommentDetailActivity_ViewBinding extends CommentListActivity_ViewBinding {
    private AbsCommentDetailActivity target;

    public AbsCommentDetailActivity_ViewBinding(AbsCommentDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mCbSync = Utils.findRequiredViewAsType(source, R.id.cb_sync_personal_update, "field 'mCbSync'", CheckBox.class);
        target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    }
}
