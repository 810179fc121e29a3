/*
 * Binds the tab_pager2 layout: a ConstraintLayout root holding a divider view, a TabLayout and an
 * RgViewPager. inflate creates the tree and passes it to bind, which needs all three ids present.
 * Wiring the tabs to the pager is left to callers, since this class only stores references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RgViewPager pager;

  private TabPagerBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull TabLayout tabs,
      @NonNull RgViewPager pager) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params for the inflated root. With attachToParent true, it also
   * receives the root through addView and must be non-null.
   */
  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic lookup casts to RgViewPager at this assignment, so a view_pager view of a
      // different class throws ClassCastException.
      RgViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root and is reached only after all three lookups
      // succeed.
      return new TabPagerBinding2((ConstraintLayout) rootView, divider, tabs, pager);
    }
    // If divider and tab exist but view_pager does not, id holds view_pager's value, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
