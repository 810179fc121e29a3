/*
 * Binds R.layout.fragment_live_recommend_list to typed fields: a FrameLayout root, the ImageView
 * ivBack and a PullRefreshLayout. The one-argument inflate passes no parent to the three-argument
 * one. That one inflates the layout detached, adds it to parent only when asked, and hands the
 * root to bind. bind looks up the two ids in a fixed order and either builds the binding or throws
 * naming the first id it could not find.
 */
package ak;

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
 * View binding for R.layout.fragment_live_recommend_list. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentTopicLivesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after both views
   * were found.
   */
  private FragmentTopicLivesBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicLivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicLivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which is what bind needs, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_live_recommend_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicLivesBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it names the view that failed: with
    // ivBack present and refreshLayout absent, id is R.id.refreshLayout.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentTopicLivesBinding((FrameLayout) rootView, ivBack, refreshLayout);
    }
    // getResourceName gives the id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
