/*
 * View binding for the scan layout. inflate inflates R.layout.scan_fragment_scan unattached, adds
 * it to the parent when asked, and hands the root to bind. bind looks up the texture view, the
 * mask view and the debug text view by id. It either returns a binding holding all three or throws
 * naming the missing id, and the root must be a FrameLayout.
 */
package com.weltatix.jike.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.scan.view.AutoFitTextureView;
import com.weltatix.jike.library.scan.view.ScanMaskView;

/**
 * View binding for R.layout.scan_fragment_scan. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ScanFragmentScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final ScanMaskView scanMaskView;

  @NonNull
  public final TextView tvDebugInfo;

  private ScanFragmentScanBinding(@NonNull FrameLayout rootView, @NonNull AutoFitTextureView textureView, @NonNull ScanMaskView scanMaskView, @NonNull TextView tvDebugInfo) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.scanMaskView = scanMaskView;
    this.tvDebugInfo = tvDebugInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout root itself is returned. Attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.scan_fragment_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFragmentScanBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the error after the block names the view that was missing.
    int id;
    // A labelled block: each break skips the return and falls through to the error.
    missingId: {
      id = R.id.textureView;
      AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.scanMaskView;
      ScanMaskView scanMaskView = ViewBindings.findChildViewById(rootView, id);
      if (scanMaskView == null) {
        break missingId;
      }

      id = R.id.tvDebugInfo;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException.
      return new ScanFragmentScanBinding((FrameLayout) rootView, textureView, scanMaskView, tvDebugInfo);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
