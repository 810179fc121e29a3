/*
 * Butter Knife view binder for JikeSettingTab: bind returns a new JikeSettingTab_Unbinder built
 * from the target, finder and source.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JikeSettingTab_ViewBinder implements ViewBinder<JikeSettingTab> {
  @Override
  public Unbinder bind(final Finder finder, final JikeSettingTab target, Object source) {
    return new JikeSettingTab_Unbinder<JikeSettingTab>(target, finder, source);
  }
}
