/*
 * Binds two image views and two text views of the error-state layout, which is inflated directly
 * into a caller's container. That container is kept as the root, so both bind's lookups and
 * getRoot work on the parent rather than on a view the layout created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.error_status_view. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ErrorStatusViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, so no narrower type fits.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRetry;

  private ErrorStatusViewBinding(@NonNull View rootView, @NonNull ImageView ivCenter, @NonNull ImageView ivBottom, @NonNull TextView tvMessage, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivBottom = ivBottom;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the views are always added to parent, and parent must be non-null.
   */
  @NonNull
  public static ErrorStatusViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws before inflating, so a null parent never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice on one parent adds a second copy of these views. bind then returns the
    // first match found among parent's children for each id.
    inflater.inflate(R.layout.error_status_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorStatusViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ErrorStatusViewBinding(rootView, ivCenter, ivBottom, tvMessage, tvRetry);
    }
    // If ivBottom is the first absent id, id equals R.id.ivBottom here and the message ends in its
    // resource name, such as package:id/ivBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
