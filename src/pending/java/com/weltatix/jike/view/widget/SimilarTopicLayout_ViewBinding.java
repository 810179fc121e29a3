/*
 * Assigns SimilarTopicLayout's container and title fields from the inflated source view, and nulls
 * them on unbind. Both lookups are required and typed, so a missing id, or a container that isn't
 * a HorizontalOverScrollLayout, throws at bind time. A second unbind throws IllegalStateException.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SimilarTopicLayout_ViewBinding implements Unbinder {
  private SimilarTopicLayout target;

  public SimilarTopicLayout_ViewBinding(SimilarTopicLayout target, View source) {
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", HorizontalOverScrollLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SimilarTopicLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
    target.tvTitle = null;
  }
}
