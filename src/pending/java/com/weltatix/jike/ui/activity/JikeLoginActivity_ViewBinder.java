/*
 * Butter Knife binder for JikeLoginActivity: bind delegates to bindActivity, which constructs and
 * returns a JikeLoginActivity_ViewBinding from the target, finder and source objects.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class JikeLoginActivity_ViewBinder implements ViewBinder<JikeLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, JikeLoginActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, JikeLoginActivity target, Object source) {
    return new JikeLoginActivity_ViewBinding<>(target, finder, source);
  }
}
