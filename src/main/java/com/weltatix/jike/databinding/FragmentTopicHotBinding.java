/*
 * Binds the fragment_topic_hot layout, giving typed access to its FrameLayout root and five
 * descendants: three FrameLayouts, a PullRefreshLayout and an RgViewPager. inflate creates the
 * view tree and passes it to bind. bind resolves the five ids one after another into locals and
 * builds the holder with its final fields only after the last lookup succeeds. On the first miss
 * it stops searching and throws a NullPointerException naming that id, so no partly filled binding
 * can exist.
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
import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

/**
 * View binding for R.layout.fragment_topic_hot. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentTopicHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final FrameLayout layErrorContainer;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final FrameLayout layContainer;

  private FragmentTopicHotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layContent, @NonNull FrameLayout layErrorContainer, @NonNull PullRefreshLayout refreshLayout, @NonNull RgViewPager viewPager, @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layErrorContainer = layErrorContainer;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicHotBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches
    // getResourceName below.
    int id;
    missingId: {
      // Order matters only for reporting: if both layContent and viewPager are absent, the message
      // names layContent, because its lookup runs first and ends the block.
      id = R.id.layContent;
      FrameLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layErrorContainer;
      FrameLayout layErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layErrorContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // If the layout declares another view class under this id or the viewPager id, the
      // assignment throws ClassCastException instead of reporting a missing view.
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast requires the layout's
      // top element to be a FrameLayout.
      return new FragmentTopicHotBinding((FrameLayout) rootView, layContent, layErrorContainer, refreshLayout, viewPager, layContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
