/*
 * Binds five child views of PersonalInfoLayout: four TextViews (title, description, hint, tip) and
 * the view with id line, which is left untyped. unbind() drops the target and sets each field to
 * null, so the layout no longer holds them.
 */
package com.weltatix.jike.bu.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PersonalInfoLayout_ViewBinding implements Unbinder {
  private PersonalInfoLayout target;

  public PersonalInfoLayout_ViewBinding(PersonalInfoLayout target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // line needs no cast, so any View class satisfies it; only its presence is checked.
    target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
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
