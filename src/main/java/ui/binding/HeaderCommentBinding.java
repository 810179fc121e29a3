/*
 * Binds the comment header layout, which exposes no child views. bind only casts the given root to
 * GradualRelativeLayout and wraps it. Unlike the other bindings, it has no lookup that can fail
 * with a missing-view exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.header_comment. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class HeaderCommentBinding implements ViewBinding {
  @NonNull
  private final GradualRelativeLayout rootView;

  private HeaderCommentBinding(@NonNull GradualRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false and attached manually afterwards, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.header_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCommentBinding bind(@NonNull View rootView) {
    // No lookups and no null checks; any View that is not a GradualRelativeLayout fails here with
    // ClassCastException.
    return new HeaderCommentBinding((GradualRelativeLayout) rootView);
  }
}
