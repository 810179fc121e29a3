/*
 * Butter Knife binding that fills ShareHelper's container and cancel-view fields from a source
 * view, then clears them again on unbind.
 */
package com.weltatix.jike.business.sso.share;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ShareHelper_ViewBinding implements Unbinder {
  private ShareHelper target;

  public ShareHelper_ViewBinding(ShareHelper target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if the id is missing from source. The typed lookup
    // also throws if the view is not the expected class.
    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    target.mTvCancel = Utils.findRequiredView(source, R.id.tv_dialog_share_cancel, "field 'mTvCancel'");
  }

  @Override
  public void unbind() {
    ShareHelper target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayContainer = null;
    target.mTvCancel = null;
  }
}
