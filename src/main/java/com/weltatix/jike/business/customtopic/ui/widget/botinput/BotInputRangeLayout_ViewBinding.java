/*
 * Binds the views of a BotInputRangeLayout: a description, plus a container and an EditText for
 * each of the min and max bounds. All five fields are set in the constructor and nulled together
 * in unbind, which throws if called twice.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotInputRangeLayout_ViewBinding implements Unbinder {
  private BotInputRangeLayout target;

  public BotInputRangeLayout_ViewBinding(BotInputRangeLayout target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The min and max containers are taken as plain Views, so any view type is accepted there;
    // only a missing id throws.
    target.layMin = Utils.findRequiredView(source, R.id.lay_min, "field 'layMin'");
    // The view with id et_min must be an EditText, or binding throws IllegalStateException. The
    // same holds for et_max below.
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.layMax = Utils.findRequiredView(source, R.id.lay_max, "field 'layMax'");
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
  }

  @Override
  public void unbind() {
    BotInputRangeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.layMin = null;
    target.etMin = null;
    target.layMax = null;
    target.etMax = null;
  }
}
