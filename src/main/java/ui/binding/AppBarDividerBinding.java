/*
 * Gives typed access to the views of the app_bar_divider layout, whose root must be an
 * AppBarLayout. Both inflate overloads end in bind, and bind can also be called directly on an
 * already inflated root. bind resolves the divider, toolbar and tvAction children in that order,
 * then builds the object through the private constructor. If any child is missing it throws
 * instead of returning.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.weltatix.jike.R;

public final class AppBarDividerBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  public final TextView tvAction;

  private AppBarDividerBinding(@NonNull AppBarLayout rootView, @NonNull View divider,
      @NonNull Toolbar toolbar, TextView tvAction) {
    this.rootView = rootView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The view is added
    // by the addView call below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDividerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its resource ID in id before the lookup. A break therefore leaves id naming
    // the child that was not found. The return is reached only when all three children are found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
          break missingId;
      }

      // The cast throws ClassCastException if the bound root is not an AppBarLayout.
      return new AppBarDividerBinding((AppBarLayout) rootView, divider, toolbar, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
