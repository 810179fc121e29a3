/*
 * Copies three required views from a root view into a TipCardLargeViewHolder's fields, and clears
 * them on unbind. Unbind is meant to run once after construction; a second call throws.
 */
package com.weltatix.jike.business.feed.ui.bulletin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Unlike TipCardViewHolder there is no title or close icon. Its layout needs only iv_pic,
 * tv_content and tv_button.
 */
public final class TipCardLargeViewHolder_ViewBinding implements Unbinder {
  private TipCardLargeViewHolder target;

  public TipCardLargeViewHolder_ViewBinding(TipCardLargeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted text names
    // the field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TipCardLargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind reaches the null check above.
    this.target = null;

    target.ivPic = null;
    target.tvContent = null;
    target.tvButton = null;
  }

}
