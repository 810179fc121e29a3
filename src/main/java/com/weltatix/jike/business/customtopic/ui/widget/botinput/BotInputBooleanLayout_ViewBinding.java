/*
 * Wires the description, yes and no TextViews of a BotInputBooleanLayout from its view tree and
 * nulls them on unbind. A second unbind throws.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotInputBooleanLayout_ViewBinding implements Unbinder {
  private BotInputBooleanLayout target;

  public BotInputBooleanLayout_ViewBinding(BotInputBooleanLayout target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws IllegalStateException, and the quoted
    // field name appears in that message.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  public void unbind() {
    BotInputBooleanLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvDescription = null;
    target.tvYes = null;
    target.tvNo = null;
  }
}
