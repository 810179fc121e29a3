/*
 * Binds a BotInputEnumLayout's description TextView and its ChoiceLayout from the inflated tree,
 * then drops both references on unbind, which may be called only once.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.ChoiceLayout;

public final class BotInputEnumLayout_ViewBinding implements Unbinder {
  private BotInputEnumLayout target;

  public BotInputEnumLayout_ViewBinding(BotInputEnumLayout target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // lay_choice must be a ChoiceLayout; any other view type under that id throws
    // IllegalStateException during construction.
    target.layChoice = Utils.findRequiredViewAsType(source, R.id.lay_choice, "field 'layChoice'", ChoiceLayout.class);
  }

  @Override
  public void unbind() {
    BotInputEnumLayout target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.layChoice = null;
  }
}
