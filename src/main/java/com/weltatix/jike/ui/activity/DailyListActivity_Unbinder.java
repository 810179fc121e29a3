/*
 * Binds the daily list screen's container after the parent's optional toolbar, and clears it on
 * unbind.
 */
package com.weltatix.jike.ui.activity;

import android.view.ViewGroup;

import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;

public class DailyListActivity_Unbinder<T extends DailyListActivity> extends JikeActivity_ViewBinding<T> {
  public DailyListActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mContainer = finder.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Saved locally since the parent's unbind nulls this.target and throws when called twice.
    T target = this.target;
    super.unbind();

    target.mContainer = null;
  }
}
