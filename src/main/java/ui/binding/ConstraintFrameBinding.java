/*
 * Wraps the constraint_frame layout so callers get typed references to its root and its one
 * FrameLayout without doing their own lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind checks that the child is present and builds the holder. bind can also be
 * called directly on a tree inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ConstraintFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frame;

  private ConstraintFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params and leaves attaching to the next step. With attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.constraint_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the given root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.flAdd;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new ConstraintFrameBinding((ConstraintLayout) rootView, content, frame);
    }
    // Reached only through a break, so id still holds the failed lookup and the message names it
    // in package:id/flAdd form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
