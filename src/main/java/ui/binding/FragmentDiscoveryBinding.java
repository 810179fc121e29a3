/*
 * Binds fragment_discovery, the largest layout here. Under a FrameLayout root it finds eleven
 * views, among them a CoordinatorLayout, an AppBarLayout, a TabLayout, an RgViewPager and a search
 * hint text. inflate uses detached inflation with an optional addView. bind uses a fixed-order
 * lookup that returns every view or throws for the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * View binding for R.layout.fragment_discovery. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout; bind's final cast enforces this only after all eleven lookups
   * pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout layAppBar;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout layActionBar;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final View laySearch;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final LinearLayout layIcons;

  private FragmentDiscoveryBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout layAppBar, @NonNull View fakeStatusBar, @NonNull FrameLayout layActionBar, @NonNull ImageView ivScan, @NonNull TabLayout tab, @NonNull RgViewPager viewPager, @NonNull FrameLayout layContainer, @NonNull View laySearch, @NonNull TextView tvSearchHint, @NonNull LinearLayout layIcons) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.layAppBar = layAppBar;
    this.fakeStatusBar = fakeStatusBar;
    this.layActionBar = layActionBar;
    this.ivScan = ivScan;
    this.tab = tab;
    this.viewPager = viewPager;
    this.layContainer = layContainer;
    this.laySearch = laySearch;
    this.tvSearchHint = tvSearchHint;
    this.layIcons = layIcons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-argument form has no parent, so the root FrameLayout's layout_ attributes are not
    // applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      // The layout is already inflated at this point, so with attachToParent true a null parent
      // fails here, after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Each view is searched separately among the root's children, and the search goes down through
    // every level. A view nested deep inside coordinator is found just as a direct child is.
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.layAppBar;
      AppBarLayout layAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layAppBar == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      // fakeStatusBar and laySearch are typed as View, so their lookups accept any view class; the
      // other lookups cast to the declared widget type.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.layActionBar;
      FrameLayout layActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layActionBar == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The declared type is RgViewPager, so a plain ViewPager under this id throws
      // ClassCastException here instead of being reported missing.
      RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.laySearch;
      View laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.layIcons;
      LinearLayout layIcons = ViewBindings.findChildViewById(rootView, id);
      if (layIcons == null) {
        break missingId;
      }

      // Every field is filled from a lookup that passed its null check, so a returned binding
      // never holds a null view.
      return new FragmentDiscoveryBinding((FrameLayout) rootView, coordinator, layAppBar, fakeStatusBar, layActionBar, ivScan, tab, viewPager, layContainer, laySearch, tvSearchHint, layIcons);
    }
    // With eleven ids checked in order, an absent layIcons is found only after ten successful
    // lookups, and the message then names layIcons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
