/*
 * Binds the FrameLayout root of R.layout.fragment_personal_respect to nine child views: a
 * NestedRefreshLayout, an AppBarLayout, a CollapsingToolbarLayout, a
 * PersonalHeaderBackgroundLayout, a RespectHeaderView, a plain View tabBackground, a TabLayout, an
 * RgViewPager and a RespectActionBar. inflate builds the tree without attaching, optionally adds
 * it to parent, and hands it to bind. bind looks the nine ids up in field order and either returns
 * a binding with every field set or throws on the first id it cannot find, so the lookup order
 * decides which id a broken layout reports.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout;
import com.weltatix.jike.bu.respect.widget.RespectActionBar;
import com.weltatix.jike.bu.respect.widget.RespectHeaderView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

/**
 * View binding for R.layout.fragment_personal_respect. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentPersonalRespectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRefreshLayout layRefresh;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final PersonalHeaderBackgroundLayout layBackground;

  @NonNull
  public final RespectHeaderView laySpaceView;

  @NonNull
  public final View tabBackground;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final RespectActionBar layRespectActionBar;

  private FragmentPersonalRespectBinding(@NonNull FrameLayout rootView, @NonNull NestedRefreshLayout layRefresh, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull PersonalHeaderBackgroundLayout layBackground, @NonNull RespectHeaderView laySpaceView, @NonNull View tabBackground, @NonNull TabLayout tab, @NonNull RgViewPager viewPager, @NonNull RespectActionBar layRespectActionBar) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.layBackground = layBackground;
    this.laySpaceView = laySpaceView;
    this.tabBackground = tabBackground;
    this.tab = tab;
    this.viewPager = viewPager;
    this.layRespectActionBar = layRespectActionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalRespectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalRespectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false leaves attaching to addView; parent only supplies layout params, so attachToParent
    // true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_respect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalRespectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id naming that view and skips every later
    // lookup; for example, if tab and viewPager are both missing, the message names tab.
    missingId: {
      id = R.id.layRefresh;
      NestedRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layBackground;
      PersonalHeaderBackgroundLayout layBackground = ViewBindings.findChildViewById(rootView, id);
      if (layBackground == null) {
        break missingId;
      }

      id = R.id.laySpaceView;
      RespectHeaderView laySpaceView = ViewBindings.findChildViewById(rootView, id);
      if (laySpaceView == null) {
        break missingId;
      }

      id = R.id.tabBackground;
      // tabBackground is only checked for presence as a plain View, so a view of any View subclass
      // under that id is accepted.
      View tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layRespectActionBar;
      RespectActionBar layRespectActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layRespectActionBar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentPersonalRespectBinding((FrameLayout) rootView, layRefresh, appBar, collapsingToolbar, layBackground, laySpaceView, tabBackground, tab, viewPager, layRespectActionBar);
    }
    // getResourceName renders the failed id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
