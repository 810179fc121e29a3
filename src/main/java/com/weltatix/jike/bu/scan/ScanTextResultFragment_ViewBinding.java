/*
 * Binds a result fragment's container and result text view from the fragment's view, and clears
 * both on unbind so the fragment stops holding view references.
 */
package com.weltatix.jike.bu.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ScanTextResultFragment_ViewBinding implements Unbinder {
  private ScanTextResultFragment target;

  public ScanTextResultFragment_ViewBinding(ScanTextResultFragment target, View source) {
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanTextResultFragment target = this.target;
    // The target field is nulled before the view fields, so a second unbind call fails here
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
    target.tvResult = null;
  }
}
