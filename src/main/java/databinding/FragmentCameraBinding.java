/*
 * Binds a camera fragment layout whose only required view is layRoot, a FrameLayout nested inside
 * a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_camera. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentCameraBinding implements ViewBinding {
  /**
   * The outer FrameLayout. layRoot is a separate descendant, because findChildViewById never
   * returns the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layRoot;

  private FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layRoot) {
    this.rootView = rootView;
    this.layRoot = layRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent only shapes layout params. With true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure names layRoot, for example when bind is given a view
      // from another layout.
      id = R.id.layRoot;
      FrameLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a non-FrameLayout root that still contains layRoot
      // fails here with ClassCastException.
      return new FragmentCameraBinding((FrameLayout) rootView, layRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
