/*
 * Exposes the parts of a screen rooted in a FrameLayout: a NestedRefreshLayout and
 * NestedAppBarLayout, a TabLayout, an RgViewPager, a status container, a CreatePostFab, and two
 * included sections. Each included section is kept through its own binding class rather than as a
 * view. inflate hands the inflated tree to bind. bind wraps the header and action bar views as it
 * meets them and returns only once all eight fields are in hand.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.CreatePostFab;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.nestedscroll.NestedAppBarLayout;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

/**
 * View binding for R.layout.activity_hashtag_detail. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRefreshLayout layNestedRefresh;

  @NonNull
  public final NestedAppBarLayout appBar;

  /**
   * Holds a nested binding rather than a view, so the header's own view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final HashTagHeaderBinding layHashTagHeader;

  @NonNull
  public final HashTagActionBarBinding layActionBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final FrameLayout layStatusContainer;

  @NonNull
  public final CreatePostFab fabCreateOriginalPost;

  private HomeBinding(@NonNull FrameLayout rootView, @NonNull NestedRefreshLayout layNestedRefresh, @NonNull NestedAppBarLayout appBar, @NonNull HashTagHeaderBinding layHashTagHeader, @NonNull HashTagActionBarBinding layActionBar, @NonNull TabLayout tab, @NonNull RgViewPager viewPager, @NonNull FrameLayout layStatusContainer, @NonNull CreatePostFab fabCreateOriginalPost) {
    this.rootView = rootView;
    this.layNestedRefresh = layNestedRefresh;
    this.appBar = appBar;
    this.layHashTagHeader = layHashTagHeader;
    this.layActionBar = layActionBar;
    this.tab = tab;
    this.viewPager = viewPager;
    this.layStatusContainer = layStatusContainer;
    this.fabCreateOriginalPost = fabCreateOriginalPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent supply layout params; a
    // true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_hashtag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the child that was being searched for.
    int id;
    missingId: {
      id = R.id.layNestedRefresh;
      NestedRefreshLayout layNestedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layNestedRefresh == null) {
        break missingId;
      }

      id = R.id.appBar;
      NestedAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layHashTagHeader;
      // The included header is fetched as a plain View and wrapped only after the null check, so a
      // missing include is reported under layHashTagHeader here.
      View layHashTagHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layHashTagHeaderView == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so the header's own bind runs even when a
      // later child such as tab turns out to be missing.
      HashTagHeaderBinding layHashTagHeader = HashTagHeaderBinding.bind(layHashTagHeaderView);

      id = R.id.layActionBar;
      View layActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (layActionBarView == null) {
        break missingId;
      }
      HashTagActionBarBinding layActionBar = HashTagActionBarBinding.bind(layActionBarView);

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

      id = R.id.layStatusContainer;
      FrameLayout layStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (layStatusContainer == null) {
        break missingId;
      }

      id = R.id.fabCreateOriginalPost;
      CreatePostFab fabCreateOriginalPost = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateOriginalPost == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The root is never looked up by
      // id, unlike the children.
      return new HomeBinding((FrameLayout) rootView, layNestedRefresh, appBar, layHashTagHeader, layActionBar, tab, viewPager, layStatusContainer, fabCreateOriginalPost);
    }
    // Turns the integer id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
