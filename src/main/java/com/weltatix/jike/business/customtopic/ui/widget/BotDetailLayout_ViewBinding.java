/*
 * Binds eleven views of a detail card layout from the source view, and nulls them in unbind in the
 * same order they were found. The card, content and button containers use plain View lookups. The
 * text and image views are checked against their types. The stored layout reference is what lets
 * unbind reach the fields, and clearing it first turns a repeated call into a no-op.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotDetailLayout_ViewBinding implements Unbinder {
   private BotDetailLayout layout;

   public BotDetailLayout_ViewBinding(BotDetailLayout layout, View source) {
      this.layout = layout;
      layout.layCard = Utils.findRequiredView(source, R.id.lay_card, "field 'layCard'");
      layout.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      layout.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
      // This id is bound as a plain View, so using it as a ViewGroup through this field would need
      // a cast.
      layout.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
      layout.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
      layout.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      layout.tvAdvanceFilter = Utils.findRequiredViewAsType(source, R.id.tv_advance_filter, "field 'tvAdvanceFilter'", TextView.class);
      layout.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      layout.layButton = Utils.findRequiredView(source, R.id.lay_button, "field 'layButton'");
      layout.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
      layout.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
   }

   @Override
   public void unbind() {
      // Copying the field into a local lets the method clear this.layout and still reach the
      // target's fields.
      BotDetailLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      this.layout = null;
      layout.layCard = null;
      layout.tvTitle = null;
      layout.ivBg = null;
      layout.layContent = null;
      layout.ivPic = null;
      layout.tvName = null;
      layout.tvAdvanceFilter = null;
      layout.ivClose = null;
      layout.layButton = null;
      layout.tvTest = null;
      layout.tvNext = null;
   }
}
