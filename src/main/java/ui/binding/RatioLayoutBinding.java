/*
 * Binds the ratio_layout layout, a GradualRelativeLayout root holding a ratio layout and a ratio
 * image found by id. inflate creates the view and passes it to bind. bind returns the binding only
 * when both children exist, and otherwise throws, naming the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.RatioImageView;
import com.weltatix.jike.library.widget.view.RatioRelativeLayout;

public final class RatioLayoutBinding implements ViewBinding {
  @NonNull
  private final GradualRelativeLayout rootView;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final RatioImageView ratioImage;

  private RatioLayoutBinding(@NonNull GradualRelativeLayout rootView,
      @NonNull RatioRelativeLayout ratioLayout, @NonNull RatioImageView ratioImage) {
    this.rootView = rootView;
    this.ratioLayout = ratioLayout;
    this.ratioImage = ratioImage;
  }

  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so when attachToParent is true the view is added exactly once,
    // by addView below; parent must then be non-null.
    View root = inflater.inflate(R.layout.ratio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.gradualMask;
      // The child with id gradualMask must be a RatioRelativeLayout; a view of another class under
      // that id fails with ClassCastException, not through the break.
      RatioRelativeLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RatioImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      // The root cast is the last step, so missing children are reported first.
      return new RatioLayoutBinding((GradualRelativeLayout) rootView, ratioLayout, ratioImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
