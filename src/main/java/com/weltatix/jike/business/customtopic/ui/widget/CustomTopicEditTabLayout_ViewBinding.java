/*
 * Binds the title and content text views of a tab layout from the source view and clears both in
 * unbind. A missing id, or a view that is not a TextView, makes the constructor throw. After the
 * first unbind, further calls return at the null check.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class CustomTopicEditTabLayout_ViewBinding implements Unbinder {
   private CustomTopicEditTabLayout layout;

   public CustomTopicEditTabLayout_ViewBinding(CustomTopicEditTabLayout layout, View source) {
      this.layout = layout;
      layout.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      layout.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
   }

   @Override
   public void unbind() {
      CustomTopicEditTabLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      this.layout = null;
      layout.tvTitle = null;
      layout.tvContent = null;
   }
}
