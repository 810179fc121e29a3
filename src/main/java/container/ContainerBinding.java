/*
 * Wraps the container_status_bar layout, whose FrameLayout root holds one required view,
 * statusBarSpace. Both inflate overloads end in bind, so a binding exists only once that lookup
 * has succeeded, and a failed lookup throws instead of returning a partial binding.
 */
package container;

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
 * View binding for R.layout.container_status_bar. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ContainerBinding implements ViewBinding {
  /**
   * The root, kept as its concrete type so getRoot needs no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View statusBarSpace;

  private ContainerBinding(@NonNull FrameLayout rootView, @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached even when attaching, so the parent only supplies layout params;
    // attachToParent true therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.container_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusBarSpace;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      return new ContainerBinding((FrameLayout) rootView, statusBarSpace);
    }
    // Reached only through the break, with id still holding the view that was not found; the
    // message carries its full resource name, of the form package:id/statusBarSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
