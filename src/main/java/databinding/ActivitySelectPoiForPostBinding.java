/*
 * Binds activity_select_poi_for_post: a LinearLayout root holding a SearchActionBarLayout and a
 * FrameLayout container, both required. inflate hands its root to bind, which looks the two up in
 * that order and builds the binding only if both exist; otherwise it throws with the name of the
 * first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SearchActionBarLayout;

/**
 * View binding for R.layout.activity_select_poi_for_post. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivitySelectPoiForPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The search bar widget, typed as its own class so callers use it without casting.
   */
  @NonNull
  public final SearchActionBarLayout laySearchActionBar;

  @NonNull
  public final FrameLayout layContainer;

  private ActivitySelectPoiForPostBinding(@NonNull LinearLayout rootView, @NonNull SearchActionBarLayout laySearchActionBar, @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.laySearchActionBar = laySearchActionBar;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPoiForPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPoiForPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_poi_for_post, parent, false);
    // Adding the view by hand keeps the inflated root as the value handed to bind, whereas
    // inflating attached would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPoiForPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.laySearchActionBar;
      SearchActionBarLayout laySearchActionBar = ViewBindings.findChildViewById(rootView, id);
      if (laySearchActionBar == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the LinearLayout cast fails with
      // ClassCastException if the supplied root is some other type.
      return new ActivitySelectPoiForPostBinding((LinearLayout) rootView, laySearchActionBar, layContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
