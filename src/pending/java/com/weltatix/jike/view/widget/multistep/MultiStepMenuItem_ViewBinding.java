/*
 * Connects MultiStepMenuItem's three fields to views found by id in the source, failing if a
 * required view is missing or of the wrong type. unbind sets those fields to null and may run only
 * once; a second call throws IllegalStateException.
 */
package com.weltatix.jike.view.widget.multistep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DrawableDaTextView;

public class MultiStepMenuItem_ViewBinding implements Unbinder {
  private MultiStepMenuItem target;

  public MultiStepMenuItem_ViewBinding(MultiStepMenuItem target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", DrawableDaTextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiStepMenuItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.divider = null;
    target.tvHint = null;
  }
}
