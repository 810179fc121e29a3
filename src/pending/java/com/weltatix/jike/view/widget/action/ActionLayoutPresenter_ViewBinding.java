/*
 * Assigns the action bar's like, more, popularity, comment and share views from the given root
 * when constructed; unbind does no work.
 */
package com.weltatix.jike.view.widget.action;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public final class ActionLayoutPresenter_ViewBinding implements Unbinder {
    private ActionLayoutPresenter target;

    public ActionLayoutPresenter_ViewBinding(ActionLayoutPresenter actionLayoutPresenter, View view) {
        this.target = actionLayoutPresenter;
        // Like and more use plain findViewById, so they come back null when the layout lacks those
        // ids instead of failing like the required lookups below.
        actionLayoutPresenter.ivLike = view.findViewById(R.id.iv_like);
        actionLayoutPresenter.ivMore = view.findViewById(R.id.iv_more);
        // The popularity view must be a PopTextView and both count views TextViews, or binding
        // fails.
        actionLayoutPresenter.tvPopularity = Utils.findRequiredViewAsType(view, R.id.tv_popularity, "field 'tvPopularity'", PopTextView.class);
        actionLayoutPresenter.ivComment = Utils.findRequiredView(view, R.id.iv_comment, "field 'ivComment'");
        actionLayoutPresenter.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        actionLayoutPresenter.ivShare = Utils.findRequiredView(view, R.id.iv_share, "field 'ivShare'");
        actionLayoutPresenter.tvShareCount = Utils.findRequiredViewAsType(view, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    }

    public void unbind() {
    }
}
