/*
 * Binds the eight image views that make up a picture layout, each required to be an ImageView, and
 * sets them back to null in unbind. Every lookup throws on a missing id or wrong type, so the
 * layout resource must contain all eight ids as ImageViews or the constructor fails.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotTemplatePictureLayout_ViewBinding implements Unbinder {
   private BotTemplatePictureLayout layout;

   public BotTemplatePictureLayout_ViewBinding(BotTemplatePictureLayout layout, View source) {
      this.layout = layout;
      // The lookups run in this order. If one throws, the fields above it are already set on the
      // layout, while the ones below it stay as they were.
      layout.ivLeftBg = Utils.findRequiredViewAsType(source, R.id.iv_left_bg, "field 'ivLeftBg'", ImageView.class);
      layout.ivRightBg = Utils.findRequiredViewAsType(source, R.id.iv_right_bg, "field 'ivRightBg'", ImageView.class);
      layout.ivLeftArm = Utils.findRequiredViewAsType(source, R.id.iv_left_arm, "field 'ivLeftArm'", ImageView.class);
      layout.ivRightArm = Utils.findRequiredViewAsType(source, R.id.iv_right_arm, "field 'ivRightArm'", ImageView.class);
      layout.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
      layout.ivOilDrum = Utils.findRequiredViewAsType(source, R.id.iv_oil_drum, "field 'ivOilDrum'", ImageView.class);
      layout.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
      layout.ivWarningSign = Utils.findRequiredViewAsType(source, R.id.iv_warning_sign, "field 'ivWarningSign'", ImageView.class);
   }

   @Override
   public void unbind() {
      BotTemplatePictureLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      // Clearing the binding's reference first makes a repeated unbind return at once instead of
      // nulling the fields again.
      this.layout = null;
      layout.ivLeftBg = null;
      layout.ivRightBg = null;
      layout.ivLeftArm = null;
      layout.ivRightArm = null;
      layout.ivShadow = null;
      layout.ivOilDrum = null;
      layout.ivPic = null;
      layout.ivWarningSign = null;
   }
}
