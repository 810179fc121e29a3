/*
 * Fills a VideoMessageActivity's comments and video container fields from its content view, and
 * clears them when bindings are released.
 */
package com.weltatix.jike.bu.video.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class VideoMessageActivity_ViewBinding implements Unbinder {
  private VideoMessageActivity target;

  public VideoMessageActivity_ViewBinding(VideoMessageActivity target, View source) {
    this.target = target;

    target.layCommentsContainer = Utils.findRequiredViewAsType(source, R.id.layCommentsContainer, "field 'layCommentsContainer'", FrameLayout.class);
    // The video container is cast only to ViewGroup, so any layout type works there, while the
    // comments container must be a FrameLayout.
    target.layVideoContainer = Utils.findRequiredViewAsType(source, R.id.layVideoContainer, "field 'layVideoContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layCommentsContainer = null;
    target.layVideoContainer = null;
  }
}
