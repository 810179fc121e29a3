/*
 * Butter Knife view binder for MediaAreaLayout: bind returns a new MediaAreaLayout_Unbinder built
 * from the target, finder and source.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MediaAreaLayout_ViewBinder implements ViewBinder<MediaAreaLayout> {
  @Override
  public Unbinder bind(final Finder finder, final MediaAreaLayout target, Object source) {
    return new MediaAreaLayout_Unbinder<MediaAreaLayout>(target, finder, source);
  }
}
