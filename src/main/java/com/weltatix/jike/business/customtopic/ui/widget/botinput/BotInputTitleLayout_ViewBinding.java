/*
 * Binds the title and description TextViews of a BotInputTitleLayout and releases them on unbind;
 * calling unbind a second time throws IllegalStateException.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotInputTitleLayout_ViewBinding implements Unbinder {
  private BotInputTitleLayout target;

  public BotInputTitleLayout_ViewBinding(BotInputTitleLayout target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    BotInputTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means the null check above rejects every later unbind call.
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
  }
}
