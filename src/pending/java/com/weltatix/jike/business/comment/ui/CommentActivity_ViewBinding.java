/*
 * Looks up the six views used by CommentActivity in the inflated layout and assigns them to its
 * fields, after the base binding has run. Each lookup is required, so a layout missing any of
 * these ids fails at bind time instead of leaving a null field.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.JRefreshLayout;
import com.weltatix.jike.view.widget.InputLayout;
import com.weltatix.jike.view.widget.SyncShareLayout;

public class CommentActivity_ViewBinding extends JActivity_ViewBinding {
    /**
     * The activity whose fields are filled, stored after the super call.
     */
    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'mLayRefresh'", JRefreshLayout.class);
        target.mLayInputContainer = Utils.findRequiredView(source, R.id.lay_input_container, "field 'mLayInputContainer'");
        target.mLayInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", InputLayout.class);
        target.mLaySyncShare = Utils.findRequiredViewAsType(source, R.id.lay_sync_share, "field 'mLaySyncShare'", SyncShareLayout.class);
        target.mLayCommentsTitle = Utils.findRequiredView(source, R.id.lay_comments_title, "field 'mLayCommentsTitle'");
        target.mTvCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'mTvCommentsTitle'", TextView.class);
    }
}
