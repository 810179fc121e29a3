/*
 * Binds the comment screen's title bar and its text, the input layout and the refresh layout, on
 * top of the parent's optional toolbar, and clears them on unbind.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;
import com.weltatix.jike.view.JikeRefreshLayout;

public class CommentActivity_Unbinder<T extends CommentActivity> extends JikeActivity_ViewBinding<T> {
  public CommentActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    // These are required views: a layout without one of these ids fails here rather than later in
    // the screen.
    target.mLayCommentsTitle = finder.findRequiredView(source, R.id.lay_comments_title, "field 'mLayCommentsTitle'");
    target.mTvCommentsTitle = finder.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'mTvCommentsTitle'", TextView.class);
    target.mLayInput = finder.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", InputLayout.class);
    target.mLayRefresh = finder.findRequiredViewAsType(source, R.id.lay_refresh, "field 'mLayRefresh'", JikeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read before the parent's unbind, which nulls this.target and throws if the bindings were
    // already cleared.
    T target = this.target;
    super.unbind();

    target.mLayCommentsTitle = null;
    target.mTvCommentsTitle = null;
    target.mLayInput = null;
    target.mLayRefresh = null;
  }
}
