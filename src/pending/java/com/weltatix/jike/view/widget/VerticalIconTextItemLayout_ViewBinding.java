/*
 * Attaches the icon-text container, icon and text views of a VerticalIconTextItemLayout from its
 * source view, and clears them on unbind. All three lookups are required and type-checked, so a
 * missing id or a wrong view class throws at bind time. Unbinding a second time throws
 * IllegalStateException because target is already null.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VerticalIconTextItemLayout_ViewBinding implements Unbinder {
  private VerticalIconTextItemLayout target;

  public VerticalIconTextItemLayout_ViewBinding(VerticalIconTextItemLayout target, View source) {
    this.target = target;

    target.layIconText = Utils.findRequiredViewAsType(source, R.id.lay_icon_text, "field 'layIconText'", ViewGroup.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    VerticalIconTextItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layIconText = null;
    target.ivIcon = null;
    target.tvText = null;
  }
}
