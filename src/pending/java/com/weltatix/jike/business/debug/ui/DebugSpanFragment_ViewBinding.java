/*
 * Binds the single content ViewGroup of a DebugSpanFragment and clears it on unbind.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DebugSpanFragment_ViewBinding implements Unbinder {
  private DebugSpanFragment target;

  public DebugSpanFragment_ViewBinding(DebugSpanFragment target, View source) {
    this.target = target;

    // Any ViewGroup subclass is accepted; a plain View or a missing lay_content throws
    // IllegalStateException.
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DebugSpanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Makes any later unbind throw.
    this.target = null;

    target.layContent = null;
  }
}
