/*
 * Binds a title, a content text and a button text of a description layout, each of which must be a
 * TextView, and clears them in unbind.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotTemplateDescriptionLayout_ViewBinding implements Unbinder {
   private BotTemplateDescriptionLayout layout;

   public BotTemplateDescriptionLayout_ViewBinding(BotTemplateDescriptionLayout layout, View source) {
      this.layout = layout;
      layout.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      layout.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      layout.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
   }

   @Override
   public void unbind() {
      // Only the first unbind does anything. It clears the stored layout, so any later call stops
      // at the null check and leaves the layout's fields as they are.
      BotTemplateDescriptionLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      this.layout = null;
      layout.tvTitle = null;
      layout.tvContent = null;
      layout.tvButton = null;
   }
}
