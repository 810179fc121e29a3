/*
 * Binds the care filter screen: an included app bar, a NestedScrollView, a status FrameLayout and
 * a LinearLayout list container, all under a LinearLayout root. bind looks these up in that order
 * and wraps the app bar's view in its own AppBarDividerBinding before the remaining lookups run.
 * Callers reach the app bar's views through that nested binding, not through fields here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import ui.binding.AppBarDividerBinding;

/**
 * View binding for R.layout.fragment_care_filter. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentCareFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object, not a View, built from the view found under R.id.appbar.
   */
  @NonNull
  public final AppBarDividerBinding appbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout layStatus;

  @NonNull
  public final LinearLayout listContainer;

  private FragmentCareFilterBinding(@NonNull LinearLayout rootView, @NonNull AppBarDividerBinding appbar, @NonNull NestedScrollView scrollView, @NonNull FrameLayout layStatus, @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.scrollView = scrollView;
    this.layStatus = layStatus;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_care_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Found as a plain View, because what is kept is the nested binding built from it, not the
      // view itself.
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) {
        break missingId;
      }
      // Runs right after the app bar view is found, before scrollView is looked up. Any exception
      // it throws propagates straight out and skips the error path below.
      AppBarDividerBinding appbar = AppBarDividerBinding.bind(appbarView);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layStatus;
      FrameLayout layStatus = ViewBindings.findChildViewById(rootView, id);
      if (layStatus == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // After four lookups, the root cast is the final check.
      return new FragmentCareFilterBinding((LinearLayout) rootView, appbar, scrollView, layStatus, listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
