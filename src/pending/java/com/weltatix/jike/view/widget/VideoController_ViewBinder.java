/*
 * Butter Knife binder for VideoController: bind forwards to bindController, which creates a
 * VideoControllerBinding from the target, finder and source and returns that object as the
 * Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoController_ViewBinder implements ViewBinder<VideoController> {
  @Override
  public Unbinder bind(Finder finder, VideoController target, Object source) {
    return bindController(finder, target, source);
  }

  public Unbinder bindController(Finder finder, VideoController target,
                                            Object source) {
    return new VideoControllerBinding<>(target, finder, source);
  }
}
