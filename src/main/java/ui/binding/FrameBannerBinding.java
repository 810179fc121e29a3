/*
 * Binds the frame_banner layout: a FrameLayout root holding an icon, a RelativeLayout container
 * and a text view. Callers either inflate, which creates the tree and delegates to bind, or call
 * bind on an existing tree. Both paths return a new binding that keeps no state beyond the view
 * references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class FrameBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textView;

  private FrameBannerBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView icon,
      @NonNull RelativeLayout container,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the inflated root is added as the last child of parent, so parent
   * must not be null in that case.
   */
  @NonNull
  public static FrameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_right_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layContent;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_industry_name;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The root is cast to FrameLayout, so
      // a different root type throws ClassCastException.
      return new FrameBannerBinding((FrameLayout) rootView, icon, container, textView);
    }
    // getResourceName turns the failing id into its package:type/name form; if tv_industry_name is
    // missing, for example, the message ends in id/tv_industry_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
