/*
 * Binds the linear_gradual layout, whose LinearLayout root contains a FrameLayout and a
 * GradualLinearLayout. inflate creates the tree, optionally adds it to a parent and calls bind.
 * bind finds gradualMask and layDelete by id and casts the root. The binding is then built with
 * the root passed twice, so getRoot and contentLayout return the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class LinearGradualBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final FrameLayout frame;

  /**
   * Always the same object as rootLayout, as bind passes the cast root for both.
   */
  public final LinearLayout contentLayout;

  public final GradualLinearLayout gradualLayout;

  private LinearGradualBinding(LinearLayout rootLayout, FrameLayout frame,
      LinearLayout contentLayout, GradualLinearLayout gradualLayout) {
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.gradualLayout = gradualLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static LinearGradualBinding bind(View rootView) {
    int id;
    missingId: {
      // This lookup comes first, so a missing gradualMask is reported before the root's type is
      // checked.
      id = R.id.gradualMask;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.layDelete;
      GradualLinearLayout gradualLayout = (GradualLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradualLayout == null) {
        break missingId;
      }

      // contentLayout is passed as both the root and the content argument, so the two fields share
      // one view.
      return new LinearGradualBinding(contentLayout, frame, contentLayout, gradualLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LinearGradualBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearGradualBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent only shapes layout params; attaching is done by addView below, which needs a
    // non-null root.
    View view = inflater.inflate(R.layout.linear_gradual, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
