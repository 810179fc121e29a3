/*
 * Binds the loading debug screen's refresh image, the view under iv_refresh, to mIvLoading and
 * clears it on unbind. This class has no parent binding.
 */
package com.weltatix.jike.ui.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class LoadingDebugActivity_ViewBinding<T extends LoadingDebugActivity> implements Unbinder {
  protected T target;

  public LoadingDebugActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLoading = finder.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLoading = null;

    // Nulling target makes a later unbind throw above instead of clearing twice.
    this.target = null;
  }
}
