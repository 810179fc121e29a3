/*
 * Binds the image_card layout, whose FrameLayout root wraps a background image and an inner
 * FrameLayout. Only two children are looked up, and the third field is the root itself. A
 * missing-view error can therefore only name ivBackground or layContainer.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout innerFrame;

  /**
   * Same instance as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final FrameLayout outerFrame;

  private ImageCardBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView image,
      @NonNull FrameLayout innerFrame,
      @NonNull FrameLayout outerFrame) {
    this.rootView = rootView;
    this.image = image;
    this.innerFrame = innerFrame;
    this.outerFrame = outerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated view, not parent, becomes the binding's root. parent only supplies layout params
   * and, when attachToParent is true, receives the root through addView, so it must then be
   * non-null.
   */
  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout innerFrame = ViewBindings.findChildViewById(rootView, id);
      if (innerFrame == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. The cast fails with ClassCastException
      // if the layout's root is not a FrameLayout.
      FrameLayout outerFrame = (FrameLayout) rootView;

      return new ImageCardBinding((FrameLayout) rootView, image, innerFrame, outerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
