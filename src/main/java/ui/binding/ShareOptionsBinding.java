/*
 * Exposes a LinearLayout and a ShareOptionsPanel that share_options places into a container the
 * caller owns. inflate puts the views into that parent. bind then finds both views under it and
 * throws NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.business.share.widget.ShareOptionsPanel;

import java.util.Objects;

public final class ShareOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ShareOptionsPanel panel;

  /**
   * This is the parent passed to bind, not a view from share_options, so getRoot returns the
   * caller's container.
   */
  @NonNull
  private final View rootView;

  private ShareOptionsBinding(@NonNull View rootView, @NonNull LinearLayout layout,
      @NonNull ShareOptionsPanel panel) {
    this.rootView = rootView;
    this.layout = layout;
    this.panel = panel;
  }

  @NonNull
  public static ShareOptionsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.shareLayout;
      LinearLayout layout = ViewBindings.findChildViewById(view, R.id.shareLayout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.panel;
      ShareOptionsPanel panel = ViewBindings.findChildViewById(view, R.id.panel);
      if (panel == null) {
        break missingId;
      }

      // Unlike the other bind methods, there is no cast here: the given view is stored as is.
      return new ShareOptionsBinding(view, layout, panel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // requireNonNull throws NullPointerException with the message parent before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The layout is merged into the parent, which then serves as the root.
    inflater.inflate(R.layout.share_options, parent);
    // bind runs on the parent, so the lookups find the newly inflated views among the parent's
    // children.
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
