/*
 * Gives typed access to the one FrameLayout inside the relative_frame layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind, which throws a
 * NullPointerException naming layContainer if that child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class RelativeFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the FrameLayout with id layContainer.
   */
  @NonNull
  public final FrameLayout frame;

  private RelativeFrameBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root joins parent through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.relative_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.layContainer;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Throws ClassCastException for any root other than RelativeLayout.
      return new RelativeFrameBinding((RelativeLayout) rootView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
