/*
 * Binds the comment list screen's pull-to-refresh layout, input layout, comment title bar and its
 * text, and toolbar title on top of the generic activity binding. The detail and message screen
 * bindings extend this one, so any layout they use must contain all five IDs.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.input.InputLayout;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;

public class CommentListActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private CommentListActivity target;

    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        // The typed lookups cast lay_refresh to PullRefreshLayout and lay_input to InputLayout.
        // lay_comments_title is bound as a plain View.
        target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", PullRefreshLayout.class);
        target.layInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'layInput'", InputLayout.class);
        target.layCommentsTitle = Utils.findRequiredView(source, R.id.lay_comments_title, "field 'layCommentsTitle'");
        target.tvCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'tvCommentsTitle'", TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    }
}
