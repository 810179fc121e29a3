/*
 * Butter Knife view binder for HomeBannerAgent: bind creates a HomeBannerAgent_ViewBinding, which
 * fills the agent's view fields and is returned as the Unbinder.
 */
package com.weltatix.jike.ui.agent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeBannerAgent_ViewBinder implements ViewBinder<HomeBannerAgent> {
  @Override
  public Unbinder bind(Finder finder, HomeBannerAgent target, Object source) {
    return new HomeBannerAgent_ViewBinding<>(target, finder, source);
  }
}
