/*
 * Binds the app bar layout: a FrameLayout root wrapping an AppBarLayout.
 * ActivityFragmentBinding.bind reaches it through its included view, and it can also be inflated
 * on its own. The root is returned as the binding's root.
 */
package com.weltatix.jike.library.mod_scaffold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_appbar. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LayoutAppbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout layAppBar;

  private LayoutAppbarBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout layAppBar) {
    this.rootView = rootView;
    this.layAppBar = layAppBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is created detached and added afterwards, so both inflate paths end in the same
    // bind.
    View root = inflater.inflate(R.layout.layout_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the lookup's id so the exception after the block can name it.
      id = R.id.layAppBar;
      AppBarLayout layAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layAppBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException.
      return new LayoutAppbarBinding((FrameLayout) rootView, layAppBar);
    }
    // Reaching here means layAppBar was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
