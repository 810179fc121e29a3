/*
 * ButterKnife binding that builds on the base activity binding and injects layContainer, the
 * container that OriginalPostVideoActivity hands to its VideoPresenter.
 */
package com.weltatix.jike.business.video.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class OriginalPostVideoActivity_ViewBinding extends JActivity_ViewBinding {
  private OriginalPostVideoActivity target;

  public OriginalPostVideoActivity_ViewBinding(OriginalPostVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when lay_container is missing from the layout or is not a ViewGroup.
    target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
  }
}
