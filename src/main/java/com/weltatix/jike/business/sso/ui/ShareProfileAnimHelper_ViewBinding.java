/*
 * Binds four views of the share profile screen to a helper object rather than an activity, and
 * clears them again on unbind. The target reference also serves as the flag that bindings are
 * live.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareProfileAnimHelper_ViewBinding implements Unbinder {
  private ShareProfileAnimHelper target;

  public ShareProfileAnimHelper_ViewBinding(ShareProfileAnimHelper target, View source) {
    this.target = target;

    target.layBottomMenu = Utils.findRequiredView(source, R.id.lay_bottom_menu, "field 'layBottomMenu'");
    target.appbar = Utils.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.layContainer = Utils.findRequiredView(source, R.id.lay_container, "field 'layContainer'");
    target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
  }

  @Override
  public void unbind() {
    // Reading and nulling target before clearing the fields makes a second unbind throw instead of
    // touching the helper again.
    ShareProfileAnimHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBottomMenu = null;
    target.appbar = null;
    target.layContainer = null;
    target.scrollView = null;
  }
}
