/*
 * Binds fragment_topic_lives, exposing its FrameLayout root together with scrollLayout, a
 * PullRefreshLayout, and the btnBack ImageView. The inflate overloads produce the view tree and
 * defer to bind. bind checks scrollLayout first, then btnBack, and builds the holder only when
 * both exist.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout;

/**
 * View binding for R.layout.fragment_topic_lives. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentTopicLivesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshLayout scrollLayout;

  @NonNull
  public final ImageView btnBack;

  private FragmentTopicLivesBinding(@NonNull FrameLayout rootView, @NonNull PullRefreshLayout scrollLayout, @NonNull ImageView btnBack) {
    this.rootView = rootView;
    this.scrollLayout = scrollLayout;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicLivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicLivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_lives, parent, false);
    // Adding here, instead of letting inflate attach, keeps the returned root equal to the
    // layout's own top view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicLivesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollLayout;
      PullRefreshLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      return new FragmentTopicLivesBinding((FrameLayout) rootView, scrollLayout, btnBack);
    }
    // If scrollLayout is present but btnBack is not, id holds R.id.btnBack here and the exception
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
