/*
 * Binds the image_divider layout, a ConstraintLayout root with one ImageView and one plain View.
 * inflate builds the layout unattached, attaches it to the parent only when requested, and then
 * calls bind. bind requires both children, checking ivAdd and then vBorder, and throws a
 * NullPointerException naming whichever is missing first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ImageDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ivAdd. The divider field below comes from vBorder.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  private ImageDividerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the view passed to bind is this layout's root.
    View root = inflater.inflate(R.layout.image_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageDividerBinding.bind(root);
  }

  @NonNull
  public static ImageDividerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Example: if ivAdd is found but vBorder is not, id holds R.id.vBorder when the break leaves
    // the block, and the message names vBorder.
    missingId: {
      id = R.id.ivAdd;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.ivAdd);
      if (image == null) {
        break missingId;
      }

      id = R.id.vBorder;
      View divider = ViewBindings.findChildViewById(rootView, R.id.vBorder);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ImageDividerBinding((ConstraintLayout) rootView, image, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
