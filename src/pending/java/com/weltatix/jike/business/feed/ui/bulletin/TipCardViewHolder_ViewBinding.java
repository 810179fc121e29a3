/*
 * Looks up the picture, title, content, close and button views of a TipCardViewHolder by id in the
 * source view and assigns them to its fields. unbind clears those fields and drops the holder. A
 * second unbind throws IllegalStateException, because target is set to null the first time.
 */
package com.weltatix.jike.business.feed.ui.bulletin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TipCardViewHolder_ViewBinding implements Unbinder {
  private TipCardViewHolder target;

  public TipCardViewHolder_ViewBinding(TipCardViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Unlike the bulletin binding, the close view here must be an ImageView.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TipCardViewHolder target = this.target;
    // Clearing target before nulling the fields means any later unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivClose = null;
    target.tvButton = null;
  }

}
