/*
 * Gives typed access to the tab_pager3 layout, whose root must be a RelativeLayout. bind finds
 * five children in this order: indicator, layTab, tab, toolbar and view_pager. It stores them as
 * divider, containerLayout, tabLayout, toolbar and viewPager. Both inflate overloads end by
 * calling bind, and callers can also pass an inflated root to bind directly. A missing child makes
 * bind throw with that child's resource name, so a returned binding always holds all five views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with ID indicator and held as a plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RgViewPager viewPager;

  private TabPagerBinding3(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout containerLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull RgViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only contributes layout params. Attaching happens in the
    // addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_pager3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the first
    // child not found. For example, a layout with indicator, layTab and tab but no toolbar
    // produces a message naming toolbar.
    missingId: {
      id = R.id.indicator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layTab;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new TabPagerBinding3((RelativeLayout) rootView, divider, containerLayout, tabLayout,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
