/*
 * Binds the FrameLayout root of R.layout.activity_video_preview and its single child layPreview, a
 * LocalPreviewLayout. inflate creates the tree unattached, optionally adds it to parent, then
 * calls bind, which returns a binding or throws if layPreview is absent.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout;

/**
 * View binding for R.layout.activity_video_preview. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LocalPreviewLayout layPreview;

  private ActivityVideoPreviewBinding(@NonNull FrameLayout rootView, @NonNull LocalPreviewLayout layPreview) {
    this.rootView = rootView;
    this.layPreview = layPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes layout params, so attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, break skips the return and id still holds R.id.layPreview, which the error
    // message then names.
    missingId: {
      id = R.id.layPreview;
      LocalPreviewLayout layPreview = ViewBindings.findChildViewById(rootView, id);
      if (layPreview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ActivityVideoPreviewBinding((FrameLayout) rootView, layPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
