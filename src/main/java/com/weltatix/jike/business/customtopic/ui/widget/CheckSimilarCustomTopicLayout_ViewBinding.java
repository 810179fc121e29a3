/*
 * Binds one content view of a layout with no type check, so any kind of view may carry that id.
 * Unbind clears it along with the stored layout reference, and only the first call does anything.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class CheckSimilarCustomTopicLayout_ViewBinding implements Unbinder {
   private CheckSimilarCustomTopicLayout layout;

   public CheckSimilarCustomTopicLayout_ViewBinding(CheckSimilarCustomTopicLayout layout, View source) {
      this.layout = layout;
      layout.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
   }

   @Override
   public void unbind() {
      CheckSimilarCustomTopicLayout layout = this.layout;
      if (layout == null) {
         return;
      }
      this.layout = null;
      layout.contentView = null;
   }
}
