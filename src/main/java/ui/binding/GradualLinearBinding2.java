/*
 * Gives typed access to the gradual_linear2 layout, whose root must be a GradualLinearLayout. bind
 * finds a LinearLayout under gradualMask and a TextView under tvContent, stored as linearContainer
 * and title. Both inflate overloads finish by calling bind. bind can also be used on a root the
 * caller inflated. A missing child makes bind throw rather than return.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualLinearBinding2 implements ViewBinding {
  /**
   * Typed as the layout's root class, so getRoot returns a GradualLinearLayout without a cast at
   * the call site.
   */
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView title;

  private GradualLinearBinding2(@NonNull GradualLinearLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualLinearBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualLinearBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. When attachToParent is
    // true, the addView call below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.gradual_linear2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualLinearBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Setting id before each lookup means a break exits with the missing view's ID, which the code
    // after the block resolves to its name.
    missingId: {
      id = R.id.gradualMask;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      return new GradualLinearBinding2((GradualLinearLayout) rootView, linearContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
