/*
 * Connects VideoPreviewActivity to its preview view: the constructor finds the layPreview view in
 * the source view and assigns it to the activity, and unbind later drops that reference. Create
 * the binding before unbinding, and unbind works only once.
 */
package com.weltatix.jike.bu.video.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout;

/**
 * Binds the single local preview layout of VideoPreviewActivity.
 */
public final class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    this.target = target;

    // Butterknife throws if this id is missing from the source view or the view found is not a
    // LocalPreviewLayout.
    target.layPreview = Utils.findRequiredViewAsType(source, R.id.layPreview, "field 'layPreview'", LocalPreviewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // One-shot: target becomes null here, so a repeated unbind throws.
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPreview = null;
  }
}
