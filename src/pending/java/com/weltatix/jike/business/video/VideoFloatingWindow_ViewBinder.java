/*
 * ButterKnife view binder for VideoFloatingWindow: bind forwards to createUnbinder, which builds a
 * VideoFloatingWindow_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.weltatix.jike.business.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoFloatingWindow_ViewBinder implements ViewBinder<VideoFloatingWindow> {
  @Override
  public Unbinder bind(Finder finder, VideoFloatingWindow target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, VideoFloatingWindow target, Object source) {
    return new VideoFloatingWindow_ViewBinding<>(target, finder, source);
  }
}
