package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.CreatePostFab;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.nestedscroll.NestedAppBarLayout;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.home. rootView and refreshLayout are the same NestedRefreshLayout. Two included
 * layouts are held as their own bindings, not as views.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final NestedRefreshLayout rootView;

  @NonNull
  public final NestedRefreshLayout refreshLayout;

  @NonNull
  public final NestedAppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CreatePostFab fab;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final ActionButtonsBinding barInclude;

  @NonNull
  public final CardInfoBinding panelInclude;

  private HomeBinding(@NonNull NestedRefreshLayout rootView,
      @NonNull NestedRefreshLayout refreshLayout, @NonNull NestedAppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull CreatePostFab fab, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull RgViewPager viewPager,
      @NonNull ActionButtonsBinding barInclude, @NonNull CardInfoBinding panelInclude) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.fab = fab;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.barInclude = barInclude;
    this.panelInclude = panelInclude;
  }

  @Override
  @NonNull
  public NestedRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // The order here decides which id is reported. Both includes are checked before content_frame,
    // tabs, toolbar and view_pager.
    missingId: {
      id = R.id.app_bar;
      NestedAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab;
      CreatePostFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.bar_include;
      View barInclude = ViewBindings.findChildViewById(rootView, id);
      if (barInclude == null) {
        break missingId;
      }
      // The view found under R.id.bar_include is passed to ActionButtonsBinding.bind, and the
      // field keeps that binding rather than the view.
      ActionButtonsBinding binding_barInclude = ActionButtonsBinding.bind(barInclude);

      id = R.id.panel_include;
      View panelInclude = ViewBindings.findChildViewById(rootView, id);
      if (panelInclude == null) {
        break missingId;
      }
      // Same handling for the second include; panelInclude holds a CardInfoBinding.
      CardInfoBinding binding_panelInclude = CardInfoBinding.bind(panelInclude);

      // No id lookup: refreshLayout is the root itself. It is cast here and again in the
      // constructor call, so both fields hold one object.
      NestedRefreshLayout refreshLayout = (NestedRefreshLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeBinding((NestedRefreshLayout) rootView, refreshLayout, appBar, contentFrame,
          fab, tabs, toolbar, viewPager, binding_barInclude, binding_panelInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
