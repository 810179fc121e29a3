/*
 * Butter Knife binder for VideoStatusIndicator: bind forwards to bindIndicator, which creates a
 * VideoStatusIndicatorBinding from the target, finder and source and returns that object as the
 * Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoStatusIndicator_ViewBinder implements ViewBinder<VideoStatusIndicator> {
  @Override
  public Unbinder bind(Finder finder, VideoStatusIndicator target, Object source) {
    return bindIndicator(finder, target, source);
  }

  public Unbinder bindIndicator(Finder finder, VideoStatusIndicator target,
                                            Object source) {
    return new VideoStatusIndicatorBinding<>(target, finder, source);
  }
}
