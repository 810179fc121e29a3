/*
 * Butterknife entry point for PackageActivity: each bind call creates and returns a fresh
 * PackageActivity_Unbinder from the target, finder and source it receives.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butterknife. Do not modify!
@SuppressWarnings("unchecked")
public final class PackageActivity_ViewBinder implements ViewBinder<PackageActivity> {
  @Override
  public Unbinder bind(Finder finder, PackageActivity target, Object source) {
    return new PackageActivity_Unbinder<>(target, finder, source);
  }
}
