/*
 * Binds four views of the place picker and clears them in unbind(): the selected-place row, its
 * TextView, the recommendation container and a ViewGroup container.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PoiPickerLayout_ViewBinding implements Unbinder {
  private PoiPickerLayout target;

  public PoiPickerLayout_ViewBinding(PoiPickerLayout target, View view) {
    this.target = target;

    target.laySelectedPoi = Utils.findRequiredView(view, R.id.lay_selected_poi, "field 'laySelectedPoi'");
    target.tvPoi = Utils.findRequiredViewAsType(view, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    target.layRecommendContainer = Utils.findRequiredView(view, R.id.lay_recommend_container, "field 'layRecommendContainer'");
    // layContainer is cast to ViewGroup, so a view under lay_container that is not a group fails
    // when binding.
    target.layContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PoiPickerLayout target = this.target;
    // Throws on any call after the first, since the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySelectedPoi = null;
    target.tvPoi = null;
    target.layRecommendContainer = null;
    target.layContainer = null;
  }
}
