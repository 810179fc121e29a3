/*
 * Binds a root view, a title text and a picture of a layout, and releases them in unbind.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ClickAssembleBotLayout_ViewBinding implements Unbinder {
   private ClickAssembleBotLayout layout;

   public ClickAssembleBotLayout_ViewBinding(ClickAssembleBotLayout layout, View source) {
      this.layout = layout;
      // The root is kept as a plain View. The title and picture lookups also check that the views
      // found are a TextView and an ImageView.
      layout.layRoot = Utils.findRequiredView(source, R.id.lay_root, "field 'layRoot'");
      layout.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      layout.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
   }

   @Override
   public void unbind() {
      // A null here means the binding was already released, so the layout's fields are not touched
      // twice.
      ClickAssembleBotLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      this.layout = null;
      layout.layRoot = null;
      layout.tvTitle = null;
      layout.ivPic = null;
   }
}
