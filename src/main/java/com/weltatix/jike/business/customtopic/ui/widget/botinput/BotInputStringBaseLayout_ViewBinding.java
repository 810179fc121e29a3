/*
 * Binds a BotInputStringBaseLayout's description, input container and EditText from its view tree
 * and clears them on unbind. Unlike the other binders here, this class is not final, so it can be
 * extended.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class BotInputStringBaseLayout_ViewBinding implements Unbinder {
  private BotInputStringBaseLayout target;

  public BotInputStringBaseLayout_ViewBinding(BotInputStringBaseLayout target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // lay_et_input is bound as a plain View, so only its presence is checked, not its type.
    target.layEtInput = Utils.findRequiredView(source, R.id.lay_et_input, "field 'layEtInput'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    BotInputStringBaseLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.layEtInput = null;
    target.etInput = null;
  }
}
