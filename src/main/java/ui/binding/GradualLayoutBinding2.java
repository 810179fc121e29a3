/*
 * Binds the gradual_layout2 layout, whose root is a GradualRelativeLayout, to an overlay view and
 * two images looked up by id. The root also serves as the layout field, so layout and getRoot()
 * refer to the same object. inflate builds the view and hands it to bind, which throws when a
 * required child is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

public final class GradualLayoutBinding2 implements ViewBinding {
  @NonNull
  private final GradualRelativeLayout rootView;

  @NonNull
  public final GradualRelativeLayout layout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView secondImage;

  private GradualLayoutBinding2(@NonNull GradualRelativeLayout rootView, @NonNull View overlay,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull GradualRelativeLayout layout) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.layout = layout;
  }

  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the view is attached below only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.gradual_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualLayoutBinding2 bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.gradualMask;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Runs only after all three lookups pass; a root of another type throws ClassCastException,
      // and the same cast value fills both the root and layout arguments.
      GradualRelativeLayout layout = (GradualRelativeLayout) rootView;
      return new GradualLayoutBinding2(layout, overlay, firstImage, secondImage, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
