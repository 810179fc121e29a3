/*
 * Binds the five views inside the personal info row widget and clears them on unbind, which can
 * run only once per binding.
 */
package com.weltatix.jike.business.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PersonalInfoLayout_ViewBinding implements Unbinder {
  private PersonalInfoLayout target;

  public PersonalInfoLayout_ViewBinding(PersonalInfoLayout target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The divider is kept as a plain View in the field named line and looked up under
    // divider_line.
    target.line = Utils.findRequiredView(source, R.id.divider_line, "field 'line'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the method clear this.target before nulling the view
    // fields, so a repeat call throws.
    PersonalInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvHint = null;
    target.line = null;
    target.tvTip = null;
  }
}
