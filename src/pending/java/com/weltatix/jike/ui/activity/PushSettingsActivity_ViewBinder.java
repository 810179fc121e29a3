/*
 * Butterknife entry point for PushSettingsActivity: each bind call creates and returns a fresh
 * PushSettingsActivity_Unbinder from the received target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butterknife. Do not modify!
@SuppressWarnings("unchecked")
public final class PushSettingsActivity_ViewBinder implements ViewBinder<PushSettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, PushSettingsActivity target, Object source) {
    return new PushSettingsActivity_Unbinder<>(target, finder, source);
  }
}
