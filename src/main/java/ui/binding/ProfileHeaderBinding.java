/*
 * Inflates the profile_header layout and binds its FrameLayout root to ten child views, among them
 * a NestedAppBarLayout, a CollapsingToolbarLayout, a NestedRefreshLayout, a TabLayout and an
 * RgViewPager. Both inflate overloads end in bind. bind looks up the ten ids in a fixed order and
 * builds the binding only if every one is present and matches its cast type. The fields give
 * callers direct access to these views; the binding adds no behaviour of its own between them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout;
import com.weltatix.jike.bu.respect.widget.RespectActionBar;
import com.weltatix.jike.bu.respect.widget.RespectHeaderView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.nestedscroll.NestedAppBarLayout;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to the view with id layFragAppBar.
   */
  @NonNull
  public final NestedAppBarLayout appBar;

  /**
   * Bound to the view with id layRespectActionBar.
   */
  @NonNull
  public final RespectActionBar actionBar;

  /**
   * Bound to the view with id layCollapsingToolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Bound to the view with id layTab.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bound to the view with id tabBackground.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to the view with id layBackground.
   */
  @NonNull
  public final PersonalHeaderBackgroundLayout headerBackground;

  /**
   * Bound to the view with id laySpaceView.
   */
  @NonNull
  public final RespectHeaderView headerView;

  /**
   * Bound to the view with id layNestedRefresh.
   */
  @NonNull
  public final NestedRefreshLayout refreshLayout;

  /**
   * Bound to the view with id tab.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound to the view with id view_pager.
   */
  @NonNull
  public final RgViewPager viewPager;

  private ProfileHeaderBinding(@NonNull FrameLayout rootView, @NonNull NestedAppBarLayout appBar,
      @NonNull RespectActionBar actionBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout contentFrame, @NonNull View divider,
      @NonNull PersonalHeaderBackgroundLayout headerBackground,
      @NonNull RespectHeaderView headerView, @NonNull NestedRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull RgViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionBar = actionBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.divider = divider;
    this.headerBackground = headerBackground;
    this.headerView = headerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached anywhere and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; when attachToParent is true, the addView call below does
    // it before bind runs.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // The order is layBackground, layCollapsingToolbar, layFragAppBar, layNestedRefresh,
      // layRespectActionBar, laySpaceView, layTab, tab, tabBackground, view_pager, so with both
      // tab and view_pager missing only tab is named.
      id = R.id.layBackground;
      // Every custom type here is checked by cast, so a view of another class under the same id
      // throws ClassCastException rather than the missing-view error.
      PersonalHeaderBackgroundLayout headerBackground =
          (PersonalHeaderBackgroundLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.layCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layFragAppBar;
      NestedAppBarLayout appBar = (NestedAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layNestedRefresh;
      NestedRefreshLayout refreshLayout = (NestedRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.layRespectActionBar;
      RespectActionBar actionBar = (RespectActionBar) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.laySpaceView;
      RespectHeaderView headerView = (RespectHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layTab;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabBackground;
      // Held as plain View, so tabBackground may be any view class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RgViewPager viewPager = (RgViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructor order differs from lookup order; keep each argument matched to its parameter
      // when adding or removing a view.
      return new ProfileHeaderBinding((FrameLayout) rootView, appBar, actionBar, collapsingToolbar,
          contentFrame, divider, headerBackground, headerView, refreshLayout, tabLayout, viewPager);
    }
    // Reached only through a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
