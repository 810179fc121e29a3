/*
 * Binds the tab_pager layout to typed fields for a divider view, an image view, two FrameLayouts,
 * a TabLayout and an RgViewPager under a ConstraintLayout root. R is imported here from a
 * different package than in the other bindings, so the layout and every id resolve against that
 * class. inflate builds the tree and hands the root to bind. bind looks up the six children in
 * order and throws a NullPointerException naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, looked up under divider without a cast, so any view type there is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * bottomContainer is bound to tabLayoutContainer, and container to layMediaContainer.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RgViewPager viewPager;

  private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView imageView, @NonNull FrameLayout container,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout bottomContainer,
      @NonNull RgViewPager viewPager) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.bottomContainer = bottomContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container-derived layout parameters
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first, so a null lookup breaks out with id naming that view. The
    // order divider, ivFloatButton, layMediaContainer, tabLayout, tabLayoutContainer,
    // vpRealTabContent decides which id is reported when several are absent.
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivFloatButton;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layMediaContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutContainer;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.vpRealTabContent;
      RgViewPager viewPager = (RgViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all six children are found, so a
      // wrong root type throws ClassCastException instead of the missing-view message.
      return new TabPagerBinding((ConstraintLayout) rootView, dividerView, imageView, container,
          tabLayout, bottomContainer, viewPager);
    }
    // Reached only through a break. The missing id's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
