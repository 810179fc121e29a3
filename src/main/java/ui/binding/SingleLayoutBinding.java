/*
 * Wraps the single_layout layout, which has no required children, so bind only checks and casts
 * the root. The root fills both rootView and container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltatix.jike.R;
import java.util.Objects;

public final class SingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private SingleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the addView below attaches the view when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLayoutBinding bind(@NonNull View rootView) {
    // No id lookups take place, so a null root is the only case rejected before the cast; a root
    // that is not a LinearLayout throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");
    return new SingleLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
