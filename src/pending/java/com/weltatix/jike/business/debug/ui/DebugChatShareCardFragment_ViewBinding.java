/*
 * Binds a DebugChatShareCardFragment's root view and its LinearLayout content area from source,
 * and nulls both on unbind, which throws if repeated.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DebugChatShareCardFragment_ViewBinding implements Unbinder {
  private DebugChatShareCardFragment target;

  public DebugChatShareCardFragment_ViewBinding(DebugChatShareCardFragment target, View source) {
    this.target = target;

    // lay_root is taken as any View; lay_content must be a LinearLayout or binding throws
    // IllegalStateException.
    target.layRoot = Utils.findRequiredView(source, R.id.lay_root, "field 'layRoot'");
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DebugChatShareCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.layContent = null;
  }
}
