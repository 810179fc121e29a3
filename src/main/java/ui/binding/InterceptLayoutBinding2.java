/*
 * Wraps the intercept_layout view, whose root is an InterceptConstraintLayout and which has no
 * children looked up by id. bind only casts the root and exposes it twice: once through getRoot
 * and once as the public rootView_ field.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.view.widget.InterceptConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InterceptLayoutBinding2 implements ViewBinding {
  @NonNull
  private final InterceptConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final InterceptConstraintLayout rootView_;

  private InterceptLayoutBinding2(@NonNull InterceptConstraintLayout rootView,
      @NonNull InterceptConstraintLayout rootView_) {
    this.rootView = rootView;
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public InterceptConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterceptLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterceptLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.intercept_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterceptLayoutBinding2 bind(@NonNull View rootView) {
    // Here the only failures are a null root or, at the cast below, a root of another type. There
    // are no id lookups that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    InterceptConstraintLayout rootView_ = (InterceptConstraintLayout) rootView;

    // Both constructor arguments are the same InterceptConstraintLayout instance.
    return new InterceptLayoutBinding2((InterceptConstraintLayout) rootView, rootView_);
  }
}
