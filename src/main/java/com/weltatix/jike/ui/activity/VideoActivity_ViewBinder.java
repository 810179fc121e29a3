/*
 * Butter Knife view binder for VideoActivity. bind returns a new VideoActivityUnbinder built from
 * the target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoActivity_ViewBinder implements ViewBinder<VideoActivity> {
  @Override public Unbinder bind(Finder finder, final VideoActivity target, Object source) {
    return new VideoActivityUnbinder<>(target, finder, source);
  }
}
