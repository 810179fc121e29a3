/*
 * Butter Knife view binder for HomeEntryAgent: bind creates a HomeEntryAgent_ViewBinding, which
 * fills the agent's view fields and is returned as the Unbinder.
 */
package com.weltatix.jike.ui.agent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeEntryAgent_ViewBinder implements ViewBinder<HomeEntryAgent> {
  @Override
  public Unbinder bind(Finder finder, HomeEntryAgent target, Object source) {
    return new HomeEntryAgent_ViewBinding<>(target, finder, source);
  }
}
