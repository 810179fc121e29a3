/*
 * Binds the toolbar action text of a scan screen, which must exist in the layout, and nulls it on
 * unbind; unbinding twice throws IllegalStateException.
 */
package com.weltatix.jike.bu.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // The typed lookup means the id must resolve to a TextView.
    target.tvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'tvToolbarAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarAction = null;
  }
}
