/*
 * Ties the scaffold activity layout to typed fields: inflate builds the view tree detached, adds
 * it to parent when asked, then hands the root to bind. bind looks up the container frame and the
 * app bar include, and wraps the include in its own LayoutAppbarBinding. A missing view ends in a
 * NullPointerException naming its resource, so a layout edit that drops or renames one of these
 * ids fails at bind time.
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
import com.weltatix.jike.R;

/**
 * View binding for R.layout.activity_fragment_scaffold. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutAppbarBinding layoutAppbar;

  private ActivityFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull LayoutAppbarBinding layoutAppbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutAppbar = layoutAppbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_fragment_scaffold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing one, so the message after
    // the block names it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      View layoutAppbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbarView == null) {
        break missingId;
      }
      // The include is bound separately, so a layout lacking layAppBar inside it throws from
      // LayoutAppbarBinding.bind.
      LayoutAppbarBinding layoutAppbar = LayoutAppbarBinding.bind(layoutAppbarView);

      // The cast needs the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ActivityFragmentBinding((FrameLayout) rootView, container, layoutAppbar);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
