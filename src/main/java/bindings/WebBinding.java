/*
 * Binds the activity_web layout, whose root is a LinearLayout, into typed fields, with the app bar
 * include wrapped in its own AppBarDividerBinding. Unlike the other bindings here, inflate creates
 * a new root and binds that, adding it to the parent only on request. bind finds the app bar,
 * progress bar, container frame and loading animation in that order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.BallPulseView;
import ui.binding.AppBarDividerBinding;

/**
 * View binding for R.layout.activity_web. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class WebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarDividerBinding layAppBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final BallPulseView loadingAnim;

  private WebBinding(@NonNull LinearLayout rootView, @NonNull AppBarDividerBinding layAppBar, @NonNull ProgressBar pbLoading, @NonNull FrameLayout layContainer, @NonNull BallPulseView loadingAnim) {
    this.rootView = rootView;
    this.layAppBar = layAppBar;
    this.pbLoading = pbLoading;
    this.layContainer = layContainer;
    this.loadingAnim = loadingAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the root is added by hand
    // below, which keeps root as the returned view to bind.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layAppBar;
      View layAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (layAppBarView == null) {
        break missingId;
      }
      // The include is found by its id on the include's root view, and its own binding is built
      // from that view before the next lookup.
      AppBarDividerBinding layAppBar = AppBarDividerBinding.bind(layAppBarView);

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.loadingAnim;
      BallPulseView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new WebBinding((LinearLayout) rootView, layAppBar, pbLoading, layContainer, loadingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
