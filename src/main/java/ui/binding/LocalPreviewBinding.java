/*
 * Binds the local_preview layout: a FrameLayout root holding one LocalPreviewLayout found by
 * lay_preview. inflate creates the tree, adds it to a parent when attachToRoot is set and passes
 * it to bind. bind returns the binding or throws with the id's resource name if the child is
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class LocalPreviewBinding implements ViewBinding {
  private final FrameLayout rootFrame;

  public final LocalPreviewLayout previewLayout;

  private LocalPreviewBinding(FrameLayout rootFrame,
      LocalPreviewLayout previewLayout) {
    this.rootFrame = rootFrame;
    this.previewLayout = previewLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootFrame;
  }

  public static LocalPreviewBinding bind(View rootView) {
    int id;
    // With a single lookup, id at the break is always R.id.lay_preview.
    missingId: {
      id = R.id.lay_preview;
      LocalPreviewLayout previewLayout = (LocalPreviewLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LocalPreviewBinding((FrameLayout) rootView, previewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LocalPreviewBinding inflate(LayoutInflater inflater) {
    // Gives a detached tree; the caller adds getRoot() to a hierarchy when needed.
    return inflate(inflater, null, false);
  }

  public static LocalPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater generate layout params for that
    // parent without attaching; addView below attaches it.
    View view = inflater.inflate(R.layout.local_preview, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
