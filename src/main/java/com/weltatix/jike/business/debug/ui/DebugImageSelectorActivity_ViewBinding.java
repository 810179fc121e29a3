/*
 * Binds the container, picture row, selector button and max-count field of
 * DebugImageSelectorActivity to their views, after the base class's own binding.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class DebugImageSelectorActivity_ViewBinding extends JActivity_ViewBinding {
  private DebugImageSelectorActivity target;

  public DebugImageSelectorActivity_ViewBinding(DebugImageSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    target.mLayPic = Utils.findRequiredViewAsType(source, R.id.lay_pic, "field 'mLayPic'", ViewGroup.class);
    // The selector button is bound without a cast, while the other three are checked against their
    // stated classes. Any missing id makes the lookup throw.
    target.mBtnImageSelector = Utils.findRequiredView(source, R.id.btn_image_selector, "field 'mBtnImageSelector'");
    target.mEtMaxCount = Utils.findRequiredViewAsType(source, R.id.et_max_count, "field 'mEtMaxCount'", EditText.class);
  }
}
