/*
 * Binds the holder's sectionDivider view on top of the inherited bindings and clears it on unbind,
 * which may run only once per binding.
 */
package com.weltatix.jike.bu.feed.ui.horizontal;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Parent bindings run first, so a missing parent view fails before sectionDivider is looked up.
 */
public final class BannerHorizontalViewHolder_ViewBinding extends SimpleHorizontalViewHolder_ViewBinding {

  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private BannerHorizontalViewHolder target;

  public BannerHorizontalViewHolder_ViewBinding(BannerHorizontalViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the source layout lacks R.id.sectionDivider.
    target.sectionDivider = Utils.findRequiredView(source, R.id.sectionDivider, "field 'sectionDivider'");
  }

  @Override
  public void unbind() {
    BannerHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionDivider = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
