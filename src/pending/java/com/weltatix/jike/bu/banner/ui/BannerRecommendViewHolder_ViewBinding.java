/*
 * Extends the banner holder binding with two more views. The superclass constructor binds its own
 * fields first.
 */
package com.weltatix.jike.bu.banner.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BannerRecommendViewHolder_ViewBinding extends BannerViewHolder_ViewBinding {
  private BannerRecommendViewHolder target;

  public BannerRecommendViewHolder_ViewBinding(BannerRecommendViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required and bound as plain View, with no type cast.
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.layGradual = Utils.findRequiredView(source, R.id.layGradual, "field 'layGradual'");
  }

  @Override
  public void unbind() {
    BannerRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.layGradual = null;

    // The subclass fields are cleared before super.unbind clears the inherited ones, and the
    // superclass makes its own already-cleared check.
    super.unbind();
  }
}
