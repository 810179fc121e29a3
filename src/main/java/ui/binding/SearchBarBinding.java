/*
 * Binds the search bar layout. inflate builds R.layout.search_bar, and bind finds a FrameLayout
 * and a SearchActionBarLayout by id. The root LinearLayout is stored twice, as the private root
 * and as the public linearLayout field, so both refer to the same view.
 */
package ui.binding;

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

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as rootView, exposed publicly; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SearchActionBarLayout searchActionBar;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull SearchActionBarLayout searchActionBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.searchActionBar = searchActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true the root is added to parent by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.layContainer. A cast failure on this line throws
      // ClassCastException, not the missing-view error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.laySearchActionBar;
      SearchActionBarLayout searchActionBar = ViewBindings.findChildViewById(rootView, id);
      if (searchActionBar == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, frameLayout, linearLayout,
          searchActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
