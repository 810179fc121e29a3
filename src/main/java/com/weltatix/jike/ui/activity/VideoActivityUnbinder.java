/*
 * Sets the video screen's surface, aspect frame, controller, status indicator and root view from
 * the layout, and clears them on unbind.
 */
package com.weltatix.jike.ui.activity;

import android.view.SurfaceView;

import butterknife.internal.Finder;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;
import com.weltatix.jike.view.widget.VideoController;
import com.weltatix.jike.view.widget.VideoStatusIndicator;

/**
 * Written for this project from its caller (VideoActivity_ViewBinder): binds the video screen's views, after its
 * parent's optional toolbar.
 */
public class VideoActivityUnbinder<T extends VideoActivity> extends JikeActivity_ViewBinding<T> {
  public VideoActivityUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each typed lookup throws if the id is absent or the view is not of the given class, so a
    // layout change shows up at bind time.
    target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mVideoFrame = finder.findRequiredViewAsType(source, R.id.video_frame, "field 'mVideoFrame'", AspectRatioFrameLayout.class);
    target.mVideoController = finder.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", VideoController.class);
    target.mStatusIndicator = finder.findRequiredViewAsType(source, R.id.status_indicator, "field 'mStatusIndicator'", VideoStatusIndicator.class);
    // The root is bound as a plain View, with no class check.
    target.mRootView = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    // Kept because the parent's unbind nulls this.target. The parent also throws on a repeat,
    // before these fields are cleared.
    T target = this.target;
    super.unbind();

    target.mSurfaceView = null;
    target.mVideoFrame = null;
    target.mVideoController = null;
    target.mStatusIndicator = null;
    target.mRootView = null;
  }
}
