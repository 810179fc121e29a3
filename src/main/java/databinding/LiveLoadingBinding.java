/*
 * Wraps the loading layout's single ImageView, bg, found under the root the binding is given.
 * inflate attaches the layout's views into parent and uses that parent as the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_loading. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  private LiveLoadingBinding(@NonNull View rootView, @NonNull ImageView bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because the inflated views are attached to parent, which is then
    // passed to bind as the root.
    inflater.inflate(R.layout.live_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block has a single exit. If bg is missing, it breaks to the
    // throw with id equal to R.id.bg.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Built only when bg was found, so the @NonNull field always holds a view.
      return new LiveLoadingBinding(rootView, bg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
