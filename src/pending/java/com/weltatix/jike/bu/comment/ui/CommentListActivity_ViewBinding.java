/*
 * Binds the activity's refresh layout, input layout and toolbar title from the given view, and
 * nulls them in unbind.
 */
package com.weltatix.jike.bu.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.input.InputLayout;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;

/**
 * Not final, because MessageActivity_ViewBinding extends it and calls this constructor first.
 */
public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * The view parameter is the root to search. All three ids are required, so a layout that lacks
   * one throws here.
   */
  public CommentListActivity_ViewBinding(CommentListActivity target, View view) {
    this.target = target;

    target.layRefresh = Utils.findRequiredViewAsType(view, R.id.layRefresh, "field 'layRefresh'", PullRefreshLayout.class);
    target.layInput = Utils.findRequiredViewAsType(view, R.id.layInput, "field 'layInput'", InputLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // Calling unbind twice throws, because the stored target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRefresh = null;
    target.layInput = null;
    target.tvToolbarTitle = null;
  }
}
