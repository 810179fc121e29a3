/*
 * Extends the base horizontal binding: the super call binds layRvContainer, then layContainer,
 * layTitle, moreView and tvRecommendTitle are looked up in the same source.
 */
package com.weltatix.jike.bu.feed.ui.horizontal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SimpleHorizontalViewHolder_ViewBinding extends HorizontalViewHolder_ViewBinding {

  private SimpleHorizontalViewHolder target;

  public SimpleHorizontalViewHolder_ViewBinding(SimpleHorizontalViewHolder target, View source) {
    super(target, source);
    // A second reference is kept because the parent's target is private and typed as
    // HorizontalViewHolder.
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer,
        "field 'layContainer'", RelativeLayout.class);
    // layTitle and moreView are taken as plain View, so no type cast is checked.
    target.layTitle = Utils.findRequiredView(source, R.id.layTitle, "field 'layTitle'");
    target.moreView = Utils.findRequiredView(source, R.id.moreView, "field 'moreView'");
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tvRecommendTitle,
        "field 'tvRecommendTitle'", TextView.class);
  }
}
