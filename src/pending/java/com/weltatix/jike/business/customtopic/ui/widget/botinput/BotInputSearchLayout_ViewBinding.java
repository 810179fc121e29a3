/*
 * Binds a BotInputSearchLayout's description, list container, search input row, input EditText,
 * search icon and progress bar from its view tree, and nulls all six on unbind. The constructor
 * fails with IllegalStateException on the first missing or mistyped view, and any fields assigned
 * before that point stay assigned.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotInputSearchLayout_ViewBinding implements Unbinder {
  private BotInputSearchLayout target;

  public BotInputSearchLayout_ViewBinding(BotInputSearchLayout target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // lay_rv_container only needs to be some ViewGroup, while lay_input_search is accepted as any
    // View.
    target.layRvContainer = Utils.findRequiredViewAsType(source, R.id.lay_rv_container, "field 'layRvContainer'", ViewGroup.class);
    target.layInputSearch = Utils.findRequiredView(source, R.id.lay_input_search, "field 'layInputSearch'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BotInputSearchLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so a second unbind throws.
    this.target = null;

    target.tvDescription = null;
    target.layRvContainer = null;
    target.layInputSearch = null;
    target.etInput = null;
    target.ivSearch = null;
    target.progressBar = null;
  }
}
