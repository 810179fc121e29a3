/*
 * Binds the topic picker's image, title, tip, container and divider onto its fields and nulls all
 * five in unbind(). Every lookup searches the passed view and throws if its id is absent.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicPickerLayout_ViewBinding implements Unbinder {
  private TopicPickerLayout target;

  public TopicPickerLayout_ViewBinding(TopicPickerLayout target, View view) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
    // The divider id comes from a library's R class, not the app's. Only its presence is checked,
    // since the field stays an untyped View.
    target.divider = Utils.findRequiredView(view, com.huawei.updatesdk.R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TopicPickerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw above.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.layContainer = null;
    target.divider = null;
  }
}
