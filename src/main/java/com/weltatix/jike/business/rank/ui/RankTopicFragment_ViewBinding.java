/*
 * Binds mContainer to R.id.lay_container and clears it on unbind. A second unbind throws
 * IllegalStateException because the target reference is nulled on the first call, so each binding
 * can be released only once.
 */
package com.weltatix.jike.business.rank.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class RankTopicFragment_ViewBinding implements Unbinder {
  private RankTopicFragment target;

  public RankTopicFragment_ViewBinding(RankTopicFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RankTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
