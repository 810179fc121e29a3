/*
 * Inflates or binds the main tabs layout and exposes its views as typed fields, so callers reach
 * them without their own lookups. Both inflate overloads end in bind, which finds eleven child
 * views by id in a fixed order. It stops at the first absent view and throws a
 * NullPointerException naming that id. The RelativeLayout root is kept twice, as the private root
 * and as contentContainer. Only bind creates instances, and every field is final and set once.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout leftBar;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout rightBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  /**
   * Bound to the view found under R.id.fake_status_bar.
   */
  @NonNull
  public final View divider;

  private MainTabsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull RelativeLayout headerContainer,
      @NonNull RelativeLayout contentContainer, @NonNull LinearLayout leftBar,
      @NonNull RgViewPager viewPager, @NonNull FrameLayout frame, @NonNull ImageView logo,
      @NonNull LinearLayout rightBar, @NonNull TabLayout tabs, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.leftBar = leftBar;
    this.viewPager = viewPager;
    this.frame = frame;
    this.logo = logo;
    this.rightBar = rightBar;
    this.tabs = tabs;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Returns the view that was inflated or passed to bind, typed as a RelativeLayout. A caller that
   * attaches the layout itself should add this view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params.
    // Attachment, when wanted, happens on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of the main tabs layout and looks views up among its descendants. The root
   * must be a RelativeLayout, or the cast after lay_search is found throws ClassCastException.
   */
  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought, so
    // the code after the block reports the first missing view in lookup order. For example, if
    // coordinator is found but fake_status_bar is not, the message names fake_status_bar and the
    // later ids are never checked.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lay_action_bar;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.layAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.lay_icons;
      LinearLayout leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.lay_search;
      LinearLayout rightBar = ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      // The content container is the root view itself.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      id = R.id.tab;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is passed both as the root and as
      // contentContainer.
      return new MainTabsBinding(contentContainer, appBar, coordinator, headerContainer,
          contentContainer, leftBar, viewPager, frame, logo, rightBar, tabs, titleText, divider);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
