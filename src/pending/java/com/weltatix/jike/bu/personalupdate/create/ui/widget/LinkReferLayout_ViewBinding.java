/*
 * Binds five views of the link preview layout and releases them in unbind(). ivPic, ivDelete and
 * tvInfo are found by raw integer ids instead of R.id constants, so those numbers must match the
 * ids the built resources assign.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.shimmer.ShimmerFrameLayout;

public final class LinkReferLayout_ViewBinding implements Unbinder {
  private LinkReferLayout target;

  public LinkReferLayout_ViewBinding(LinkReferLayout target, View view) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(view, 2131362334, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredView(view, 2131362333, "field 'ivDelete'");
    // layShimmer must be an instance of the ShimmerFrameLayout imported above, or the cast check
    // throws.
    target.layShimmer = Utils.findRequiredViewAsType(view, R.id.lay_shimmer, "field 'layShimmer'", ShimmerFrameLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(view, 2131363445, "field 'tvInfo'", TextView.class);
    target.ivMedia = Utils.findRequiredViewAsType(view, R.id.iv_media, "field 'ivMedia'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkReferLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are cleared, including those bound by numeric id.
    target.ivPic = null;
    target.ivDelete = null;
    target.layShimmer = null;
    target.tvInfo = null;
    target.ivMedia = null;
  }
}
