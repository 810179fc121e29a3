/*
 * Binds ten comment-row views from a holder's root view onto the holder's fields, and nulls them
 * all on unbind. The class is not final: CommentViewHolder_ViewBinding extends it, so its
 * constructor runs this one first. A subclass that does not override unbind uses this unbind.
 */
package com.weltatix.jike.bu.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.grid.GridPicItemView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class BaseCommentViewHolder_ViewBinding implements Unbinder {
  private BaseCommentViewHolder target;

  /**
   * Every lookup is required. A missing id or a mismatched type throws during construction, and
   * the message names the field given in the description string. layLikeClickArea and
   * layCommentContainer are kept as plain View, while the others are cast to their declared widget
   * types.
   */
  public BaseCommentViewHolder_ViewBinding(BaseCommentViewHolder target, View source) {
    this.target = target;

    target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.ivCommentAvatar, "field 'ivCommentAvatar'", ImageView.class);
    target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stvUsername, "field 'stvUsername'", TextView.class);
    target.ctvCommentContent = Utils.findRequiredViewAsType(source, R.id.ctvCommentContent, "field 'ctvCommentContent'", CollapseTextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.ivLikeIcon, "field 'ivLikeIcon'", ImageView.class);
    target.tvCommentLikeCount = Utils.findRequiredViewAsType(source, R.id.tvCommentLikeCount, "field 'tvCommentLikeCount'", PopTextView.class);
    target.layLikeClickArea = Utils.findRequiredView(source, R.id.layLikeClickArea, "field 'layLikeClickArea'");
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
    target.layPicGrid = Utils.findRequiredViewAsType(source, R.id.layPicGrid, "field 'layPicGrid'", GridPicItemView.class);
    target.layCommentContainer = Utils.findRequiredView(source, R.id.layCommentContainer, "field 'layCommentContainer'");
    target.tvHeaderPinned = Utils.findRequiredViewAsType(source, R.id.tvHeaderPinned, "field 'tvHeaderPinned'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then the field is cleared. A repeated call therefore
    // finds null and throws IllegalStateException instead of writing to a holder it already
    // released.
    BaseCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentAvatar = null;
    target.stvUsername = null;
    target.ctvCommentContent = null;
    target.ivLikeIcon = null;
    target.tvCommentLikeCount = null;
    target.layLikeClickArea = null;
    target.tvCommentTime = null;
    target.layPicGrid = null;
    target.layCommentContainer = null;
    target.tvHeaderPinned = null;
  }
}
