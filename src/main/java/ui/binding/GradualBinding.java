/*
 * Binds the gradual layout, whose root is a GradualLinearLayout. inflate builds the layout, and
 * bind finds six children by id: two plain Views, a ConstraintLayout, two ImageViews and a
 * TextView. It then hands them, with the cast root, to the constructor. A missing id makes bind
 * throw instead of returning a partial binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualBinding implements ViewBinding {
  /**
   * Stored after a cast in bind, so the inflated root must be a GradualLinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final GradualLinearLayout rootView;

  /**
   * Plain View bound to R.id.divider.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to R.id.gradualMask; the view with that id must be a ConstraintLayout, since the lookup
   * result is assigned to that type.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textView;

  /**
   * Plain View bound to R.id.viewLayer.
   */
  @NonNull
  public final View bottomDivider;

  private GradualBinding(@NonNull GradualLinearLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView textView, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.container = container;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textView = textView;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params. When attachToParent is true
    // the root is then added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.gradual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider, gradualMask, ivCheck, ivIcon, tvTitle, viewLayer. id is
    // set before each search, so the first missing one in that order is reported, for example
    // R.id.ivCheck when divider and gradualMask exist but ivCheck does not.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewLayer;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new GradualBinding((GradualLinearLayout) rootView, divider, container, imageFirst,
          imageSecond, textView, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
