/*
 * Binds TopicCommentPresenter's two ViewGroups, lay_comments_container and lay_comments, from the
 * item view and nulls them on unbind. Both are typed only as ViewGroup, so any layout class at
 * those ids passes. A missing id throws at construction, and a repeated unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicCommentPresenter_ViewBinding implements Unbinder {
    private TopicCommentPresenter target;

    public TopicCommentPresenter_ViewBinding(TopicCommentPresenter target, View source) {
        this.target = target;

        target.layCommentsContainer = Utils.findRequiredViewAsType(source, R.id.lay_comments_container, "field 'layCommentsContainer'", ViewGroup.class);
        target.layComments = Utils.findRequiredViewAsType(source, R.id.lay_comments, "field 'layComments'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicCommentPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layCommentsContainer = null;
        target.layComments = null;
    }
}
