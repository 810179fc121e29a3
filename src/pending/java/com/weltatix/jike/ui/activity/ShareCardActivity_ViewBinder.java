/*
 * Butterknife entry point for ShareCardActivity: each bind call creates and returns a fresh
 * ShareCardActivity_Unbinder from the target, finder and source it receives.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butterknife. Do not modify!
@SuppressWarnings("unchecked")
public final class ShareCardActivity_ViewBinder implements ViewBinder<ShareCardActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCardActivity target, Object source) {
    return new ShareCardActivity_Unbinder<>(target, finder, source);
  }
}
