/*
 * Binds the close button, picture, title, content, two action texts and container of a functional
 * recommendation card, plus an optional helper view. unbind nulls the same eight fields so the
 * holder no longer refers to them, and may run only once per binding.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class FunctionalCardRecommendViewHolder_ViewBinding implements Unbinder {

  private FunctionalCardRecommendViewHolder target;

  public FunctionalCardRecommendViewHolder_ViewBinding(FunctionalCardRecommendViewHolder target,
      View source) {
    this.target = target;

    // ivClose and layContainer are kept as plain View, with no type check.
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'",
        ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
        TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'",
        TextView.class);
    target.tvLeftAction = Utils.findRequiredViewAsType(source, R.id.tvLeftAction,
        "field 'tvLeftAction'", TextView.class);
    target.tvRightAction = Utils.findRequiredViewAsType(source, R.id.tvRightAction,
        "field 'tvRightAction'", TextView.class);
    target.layContainer = Utils.findRequiredView(source, R.id.layContainer, "field 'layContainer'");
    // Unlike the others, viewLocationHelper uses findViewById directly, so a layout without that
    // id leaves it null instead of throwing.
    target.viewLocationHelper = source.findViewById(R.id.viewLocationHelper);
  }

  @Override
  public void unbind() {
    FunctionalCardRecommendViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.ivClose = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvLeftAction = null;
    target.tvRightAction = null;
    target.layContainer = null;
    target.viewLocationHelper = null;
  }
}
