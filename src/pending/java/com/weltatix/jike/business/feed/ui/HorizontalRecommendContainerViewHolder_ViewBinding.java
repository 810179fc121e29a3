/*
 * Connects a HorizontalRecommendContainerViewHolder to its layout: the constructor looks up six
 * views in the source view and writes them into the holder's fields, and unbind() nulls those
 * fields and drops the holder reference.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaRelativeLayout;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

public class HorizontalRecommendContainerViewHolder_ViewBinding implements Unbinder {
  private HorizontalRecommendContainerViewHolder target;

  public HorizontalRecommendContainerViewHolder_ViewBinding(
      HorizontalRecommendContainerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also fails when the view it finds is not of the given class, so
    // lay_container must be a DaRelativeLayout and lay_rv_container a HorizontalOverScrollLayout.
    target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", DaRelativeLayout.class);
    target.layRvContainer = Utils.findRequiredViewAsType(source, R.id.lay_rv_container, "field 'layRvContainer'", HorizontalOverScrollLayout.class);
    // findRequiredView fails at bind time when lay_title or more_view is missing from the layout.
    target.layTitle = Utils.findRequiredView(source, R.id.lay_title, "field 'layTitle'");
    target.moreView = Utils.findRequiredView(source, R.id.more_view, "field 'moreView'");
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    // Plain findViewById, so divider is null in layouts without R.id.divider.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  public void unbind() {
    HorizontalRecommendContainerViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including divider, which may already be null.
    target.layContainer = null;
    target.layRvContainer = null;
    target.layTitle = null;
    target.moreView = null;
    target.tvRecommendTitle = null;
    target.divider = null;
  }


}
