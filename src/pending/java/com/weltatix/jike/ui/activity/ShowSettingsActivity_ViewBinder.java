/*
 * Butterknife entry point for ShowSettingsActivity: each bind call creates and returns a fresh
 * ShowSettingsActivity_Unbinder from the received target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butterknife. Do not modify!
@SuppressWarnings("unchecked")
public final class ShowSettingsActivity_ViewBinder implements ViewBinder<ShowSettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowSettingsActivity target, Object source) {
    return new ShowSettingsActivity_Unbinder<>(target, finder, source);
  }
}
