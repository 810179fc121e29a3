/*
 * Binds a top-comment layout's like count, sliced comment text and picture grid from its root
 * view, and nulls them on unbind.
 */
package com.weltatix.jike.bu.comment.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.grid.GridPicItemView;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class TopCommentLayout_ViewBinding implements Unbinder {
  private TopCommentLayout target;

  public TopCommentLayout_ViewBinding(TopCommentLayout target, View source) {
    this.target = target;

    // tvLikeCount is read from the tvCommentLikeCount id, so the field and id names differ.
    // stvCommentContent must be a SliceTextView from the external slicetext widget package.
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvCommentLikeCount, "field 'tvLikeCount'", TextView.class);
    target.stvCommentContent = Utils.findRequiredViewAsType(source, R.id.stvCommentContent, "field 'stvCommentContent'", SliceTextView.class);
    target.layPicGrid = Utils.findRequiredViewAsType(source, R.id.layPicGrid, "field 'layPicGrid'", GridPicItemView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException, since the stored target was set to null by the
    // first call.
    TopCommentLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLikeCount = null;
    target.stvCommentContent = null;
    target.layPicGrid = null;
  }
}
