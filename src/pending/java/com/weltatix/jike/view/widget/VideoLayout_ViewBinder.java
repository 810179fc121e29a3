/*
 * Butter Knife binder for VideoLayout: bind forwards to bindLayout, which creates a
 * VideoLayoutBinding from the target, finder and source and returns that object as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoLayout_ViewBinder implements ViewBinder<VideoLayout> {
  @Override
  public Unbinder bind(Finder finder, VideoLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, VideoLayout target,
                                         Object source) {
    return new VideoLayoutBinding<>(target, finder, source);
  }
}
