/*
 * Butterknife entry point for SecretaryActivity: each bind call creates and returns a fresh
 * SecretaryActivity_Unbinder from the target, finder and source it receives.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butterknife. Do not modify!
@SuppressWarnings("unchecked")
public final class SecretaryActivity_ViewBinder implements ViewBinder<SecretaryActivity> {
  @Override
  public Unbinder bind(Finder finder, SecretaryActivity target, Object source) {
    return new SecretaryActivity_Unbinder<>(target, finder, source);
  }
}
