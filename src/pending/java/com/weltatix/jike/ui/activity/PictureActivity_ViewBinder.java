/*
 * Butterknife entry point for PictureActivity: each bind call creates and returns a fresh
 * PictureActivity_Unbinder from the target, finder and source it receives.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butterknife. Do not modify!
@SuppressWarnings("unchecked")
public final class PictureActivity_ViewBinder implements ViewBinder<PictureActivity> {
  @Override
  public Unbinder bind(Finder finder, PictureActivity target, Object source) {
    return new PictureActivity_Unbinder<>(target, finder, source);
  }
}
