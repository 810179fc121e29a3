/*
 * Looks up three views of the header presenter in the given view, stores them on its fields, and
 * clears them again in unbind(). The back control is kept as a plain View, while the name and the
 * follow button are checked against TextView and FollowButton.
 */
package com.weltatix.jike.bu.personalupdate.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;

public final class PeepPostHeaderPresenter_ViewBinding implements Unbinder {
  private PeepPostHeaderPresenter target;

  public PeepPostHeaderPresenter_ViewBinding(PeepPostHeaderPresenter target, View view) {
    this.target = target;

    target.ivBack = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack'");
    target.tvScreenName = Utils.findRequiredViewAsType(view, R.id.tv_screen_name, "field 'tvScreenName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(view, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
  }

  @Override
  public void unbind() {
    PeepPostHeaderPresenter target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvScreenName = null;
    target.btnFollow = null;
  }
}
