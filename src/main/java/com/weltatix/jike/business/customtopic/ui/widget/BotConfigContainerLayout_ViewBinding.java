/*
 * Binds the header, content and confirm parts of a container layout from the source view, and
 * clears the same six fields in unbind. These fields are only set once the constructor has run.
 * After unbind they are null again, so any code in the layout that reads them afterwards gets
 * null.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.MaxHeightFrameLayout;

public final class BotConfigContainerLayout_ViewBinding implements Unbinder {
   private BotConfigContainerLayout layout;

   public BotConfigContainerLayout_ViewBinding(BotConfigContainerLayout layout, View source) {
      this.layout = layout;
      // The header and the OK area are looked up without a type check and held as plain Views, so
      // they may be any view type. The other four must match their declared classes.
      layout.layHeader = Utils.findRequiredView(source, R.id.lay_header, "field 'layHeader'");
      layout.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      layout.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      layout.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", MaxHeightFrameLayout.class);
      layout.layOk = Utils.findRequiredView(source, R.id.lay_ok, "field 'layOk'");
      layout.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
   }

   @Override
   public void unbind() {
      BotConfigContainerLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      this.layout = null;
      layout.layHeader = null;
      layout.tvTitle = null;
      layout.ivClose = null;
      layout.layContent = null;
      layout.layOk = null;
      layout.tvOk = null;
   }
}
