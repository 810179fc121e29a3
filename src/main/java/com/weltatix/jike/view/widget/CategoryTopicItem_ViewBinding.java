/*
 * Binds CategoryTopicItem's picture and text fields to required views under the source view.
 * unbind clears both fields and can run only once; a second call throws IllegalStateException.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CategoryTopicItem_ViewBinding implements Unbinder {
  private CategoryTopicItem target;

  public CategoryTopicItem_ViewBinding(CategoryTopicItem target, View source) {
    this.target = target;

    target.layTopicPic = Utils.findRequiredViewAsType(source, R.id.lay_topic_pic, "field 'layTopicPic'", FadeInImage.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.gradual_mask, "field 'tvTopicContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryTopicItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTopicPic = null;
    target.tvTopicContent = null;
  }
}
