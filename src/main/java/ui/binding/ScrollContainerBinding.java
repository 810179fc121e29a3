/*
 * Binds the scroll_container layout, a ScrollView root that wraps one LinearLayout content view.
 * inflate creates the layout detached, attaches it to the parent only when requested, and passes
 * the root to bind. bind requires the layContainer child and throws a NullPointerException naming
 * it if it is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ScrollContainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the view with id layContainer.
   */
  @NonNull
  public final LinearLayout content;

  private ScrollContainerBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below with addView.
    View root = inflater.inflate(R.layout.scroll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ScrollContainerBinding.bind(root);
  }

  @NonNull
  public static ScrollContainerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // There is a single lookup here, so when the block is left through the break, id is always
    // R.id.layContainer.
    missingId: {
      id = R.id.layContainer;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.layContainer);
      if (content == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView.
      return new ScrollContainerBinding((ScrollView) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
