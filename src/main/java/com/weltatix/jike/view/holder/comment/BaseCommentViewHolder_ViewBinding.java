/*
 * Fills a comment row holder's view fields from its item view and empties them again. The
 * constructor looks each id up in source through the Finder, and unbind nulls the same fields and
 * then drops the target. Subclasses bind their own fields after this constructor returns and clear
 * them after this unbind.
 */
package com.weltatix.jike.view.holder.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

public class BaseCommentViewHolder_ViewBinding<T extends BaseCommentViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id, or a view of another type, fails with the quoted field
   * name in the error.
   */
  public BaseCommentViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCommentAvatar = finder.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCommentTime = finder.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentLikeCount = finder.findRequiredViewAsType(source, R.id.tv_comment_like_count, "field 'tvCommentLikeCount'", PopTextView.class);
    target.ivLikeIcon = finder.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.layLikeClickArea = finder.findRequiredView(source, R.id.lay_like_click_area, "field 'layLikeClickArea'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCommentAvatar = null;
    target.tvUsername = null;
    target.tvCommentTime = null;
    target.tvCommentLikeCount = null;
    target.ivLikeIcon = null;
    target.layLikeClickArea = null;

    this.target = null;
  }
}
