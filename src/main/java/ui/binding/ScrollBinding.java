/*
 * Binds the scroll layout, a ScrollView root with one LinearLayout child bound by
 * R.id.laySettings. inflate builds the layout, and bind finds the child and throws if it is
 * absent.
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

public final class ScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The single child looked up in bind; it is held as a LinearLayout, so the view with that id
   * must be one.
   */
  @NonNull
  public final LinearLayout container;

  private ScrollBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params during inflation; the addView below does the attaching.
    View root = inflater.inflate(R.layout.scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.laySettings;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView.
      return new ScrollBinding((ScrollView) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
