/*
 * Butter Knife binding for HomeEntryAgent. The constructor finds the entry layout and both entry
 * images in source, and fails when an id is missing. unbind nulls those fields and drops the
 * target, so a second unbind throws.
 */
package com.weltatix.jike.ui.agent;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class HomeEntryAgent_ViewBinding<T extends HomeEntryAgent> implements Unbinder {
  protected T target;

  public HomeEntryAgent_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLayHomeEntry = finder.findRequiredView(source, R.id.lay_home_entry, "field 'mLayHomeEntry'");
    // The list holds home_entry_0 then home_entry_1, the order whose indexes showEntries uses.
    target.mEntryViews = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.home_entry_0, "field 'mEntryViews'", ImageView.class), 
        finder.findRequiredViewAsType(source, R.id.home_entry_1, "field 'mEntryViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayHomeEntry = null;
    target.mEntryViews = null;

    this.target = null;
  }
}
