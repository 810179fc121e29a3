/*
 * Adds three header views on top of the comment-row bindings made by the superclass constructors.
 * There is no unbind override here, so unbinding runs the inherited one.
 */
package com.weltatix.jike.bu.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CommentHeaderViewHolder_ViewBinding extends CommentViewHolder_ViewBinding {
  private CommentHeaderViewHolder target;

  public CommentHeaderViewHolder_ViewBinding(CommentHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // gradualMask is required but bound as a plain View.
    target.gradualMask = Utils.findRequiredView(source, R.id.gradualMask, "field 'gradualMask'");
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tvInvalid, "field 'tvInvalid'", TextView.class);
    target.tvViewSourceMsg = Utils.findRequiredViewAsType(source, R.id.tvViewSourceMsg, "field 'tvViewSourceMsg'", TextView.class);
  }
}
