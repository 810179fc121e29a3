/*
 * Binds R.layout.simple_container, a FrameLayout root holding one LinearLayout with ID
 * layContainer. Both inflate forms create the tree and pass its root to bind. bind throws a
 * NullPointerException naming layContainer if that child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class SimpleContainerBinding implements ViewBinding {
  private final @NonNull FrameLayout rootView;

  public final @NonNull LinearLayout contentLayout;

  private SimpleContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  public @NonNull FrameLayout getRoot() {
    return rootView;
  }

  public static @NonNull SimpleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull SimpleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. attachToParent true with a null parent makes the
    // addView call below throw a NullPointerException.
    View root = inflater.inflate(R.layout.simple_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SimpleContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout, even when layContainer
      // is present.
      return new SimpleContainerBinding((FrameLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
