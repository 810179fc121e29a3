/*
 * Wraps the refresh_pager_2 layout, whose root is a PullRefreshLayout holding a LinearLayout, two
 * FrameLayouts and an RgViewPager. inflate creates the tree and passes its root to bind. bind
 * finds the children by id in sequence and builds the binding only if all of them exist; otherwise
 * it throws naming the first absent id. rootView and refreshLayout are the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshPagerBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout bottomBar;

  /**
   * Same object as rootView. bind assigns it from the root, so it needs no id and can never be
   * reported missing.
   */
  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RgViewPager viewPager;

  private RefreshPagerBinding(@NonNull PullRefreshLayout rootView, @NonNull LinearLayout topBar,
      @NonNull FrameLayout emptyContainer, @NonNull FrameLayout bottomBar,
      @NonNull PullRefreshLayout refreshLayout, @NonNull RgViewPager viewPager) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.emptyContainer = emptyContainer;
    this.bottomBar = bottomBar;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-derived layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_pager_2, parent, false);
    if (attachToParent) {
      // Attaching is manual, so true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that was
    // absent. layContainer is checked first and view_pager last.
    missingId: {
      id = R.id.layContainer;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.layContent;
      FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.lay_error_container;
      FrameLayout bottomBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast mid-sequence without updating id. A root that is not a PullRefreshLayout
      // throws ClassCastException here, even if view_pager is also missing.
      PullRefreshLayout refreshLayout = (PullRefreshLayout) rootView;

      id = R.id.view_pager;
      RgViewPager viewPager = (RgViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RefreshPagerBinding((PullRefreshLayout) rootView, topBar, emptyContainer, bottomBar,
          refreshLayout, viewPager);
    }
    // Reached only by break. The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
