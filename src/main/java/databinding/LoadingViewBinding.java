/*
 * Wraps the loading view layout, whose only bound view is its FrameLayout root. inflate creates
 * the layout without attaching it and adds it to parent only on request. bind just casts the given
 * view to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.loading_view. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent to derive layout params from and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this never throws the missing-view exception. A root that is
    // not a FrameLayout fails here with ClassCastException.
    return new LoadingViewBinding((FrameLayout) rootView);
  }
}
