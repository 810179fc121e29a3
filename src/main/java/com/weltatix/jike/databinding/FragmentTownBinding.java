/*
 * Wraps the fragment_town tree, pairing its FrameLayout root with an ImageView, a FrameLayout and
 * a ComposeView. bind is the only path to the private constructor; inflate calls it. bind assigns
 * ivBg, layContainer and compose in that order and fails on the first absent id with a
 * NullPointerException that carries the resource name.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_town. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentTownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final ComposeView compose;

  private FragmentTownBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull FrameLayout layContainer, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layContainer = layContainer;
    this.compose = compose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTownBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate; without a parent, the root's layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_town, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.compose;
      // The binding only finds the ComposeView; nothing in this class sets its content.
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // All three children have been found by this point; casting the root assumes fragment_town's
      // top element is a FrameLayout and throws ClassCastException otherwise.
      return new FragmentTownBinding((FrameLayout) rootView, ivBg, layContainer, compose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
