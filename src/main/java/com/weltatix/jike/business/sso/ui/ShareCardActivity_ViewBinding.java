/*
 * Finds the views that every share card activity uses in the inflated source and assigns them to
 * the target, after the generic activity binding has run in super. Each lookup is required: Butter
 * Knife's Utils throws when the id is absent, quoting the field name in the message.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public class ShareCardActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private ShareCardActivity target;

  public ShareCardActivity_ViewBinding(ShareCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.laySnapshot = Utils.findRequiredView(source, R.id.lay_snapshot, "field 'laySnapshot'");
    // The typed lookup also casts, so a view that is not an ImageView under iv_qr_code fails here
    // during binding.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
    target.layBottomContainer = Utils.findRequiredView(source, R.id.lay_share_container, "field 'layBottomContainer'");
    target.layShareItem = Utils.findRequiredViewAsType(source, R.id.lay_share_item, "field 'layShareItem'", ViewGroup.class);
  }
}
