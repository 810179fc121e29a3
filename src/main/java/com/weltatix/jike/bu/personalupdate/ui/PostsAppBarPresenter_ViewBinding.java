/*
 * Fills four fields of the app-bar presenter from the given view and clears all four in unbind().
 * layAppBar and ivCamera stay plain Views, while the avatar and the loading layout are
 * type-checked as ImageView and ShimmerFrameLayout, so a layout holding another class under those
 * ids fails when binding.
 */
package com.weltatix.jike.bu.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.shimmer.ShimmerFrameLayout;

public final class PostsAppBarPresenter_ViewBinding implements Unbinder {
  private PostsAppBarPresenter target;

  public PostsAppBarPresenter_ViewBinding(PostsAppBarPresenter target, View view) {
    this.target = target;

    target.layAppBar = Utils.findRequiredView(view, R.id.lay_app_bar, "field 'layAppBar'");
    target.ivCamera = Utils.findRequiredView(view, R.id.iv_camera, "field 'ivCamera'");
    target.ivNewPersonalUpdateAvatar = Utils.findRequiredViewAsType(view, R.id.iv_new_personal_update_avatar, "field 'ivNewPersonalUpdateAvatar'", ImageView.class);
    target.layShimmerLoading = Utils.findRequiredViewAsType(view, R.id.lay_shimmer_loading, "field 'layShimmerLoading'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    PostsAppBarPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held target before the fields makes any later unbind() throw at the null check.
    this.target = null;

    target.layAppBar = null;
    target.ivCamera = null;
    target.ivNewPersonalUpdateAvatar = null;
    target.layShimmerLoading = null;
  }
}
