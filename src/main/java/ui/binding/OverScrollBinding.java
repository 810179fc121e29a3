/*
 * Binds the over_scroll layout, a RelativeLayout root holding a horizontal over-scroll container,
 * a title area, an icon, a triangle and a label. bind casts the root before any lookup. It then
 * finds the five children by id in a fixed order and throws, naming the first one missing. The
 * root fills both rootView and container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;
import com.weltatix.jike.view.widget.TriangleView;

public final class OverScrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final HorizontalOverScrollLayout scrollLayout;

  @NonNull
  public final TriangleView triangle;

  /**
   * Parameters follow lookup order; the first two both receive the cast root.
   */
  private OverScrollBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull HorizontalOverScrollLayout scrollLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView icon,
      @NonNull TriangleView triangle, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.scrollLayout = scrollLayout;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.triangle = triangle;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params only; the explicit addView attaches
    // the view when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.over_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverScrollBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root of the wrong type throws ClassCastException before
    // any id is looked up, unlike the other bind methods here, which cast last.
    RelativeLayout container = (RelativeLayout) rootView;

    // On a missing view, break out with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup. For example, if moreView is missing but
      // layRvContainer and layTitle are found, the third break fires and the message names
      // moreView.
      id = R.id.layRvContainer;
      HorizontalOverScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.layTitle;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.triangleView;
      TriangleView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new OverScrollBinding(container, container, scrollLayout, contentLayout, icon, triangle,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
