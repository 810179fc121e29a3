/*
 * Holds typed references to the town broadcast screen's ConstraintLayout root and five child
 * views: a back image, a button frame with a background view, and two text views. Both inflate
 * overloads finish in bind, the only place an instance is made, and bind can also be called on a
 * view inflated elsewhere.
 */
package com.weltatix.jike.business.town.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_town_broadcast. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentTownBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layButton;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLatest;

  private FragmentTownBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull FrameLayout layButton, @NonNull View buttonBackground, @NonNull TextView tvFollow, @NonNull TextView tvLatest) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layButton = layButton;
    this.buttonBackground = buttonBackground;
    this.tvFollow = tvFollow;
    this.tvLatest = tvLatest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTownBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTownBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false, then adding by hand, keeps the parent's layout params on the root but
    // adds it only when attachToParent is true. That case needs a non-null parent;
    // inflate(inflater) passes null only together with false.
    View root = inflater.inflate(R.layout.fragment_town_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTownBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves the failing
    // view's id behind for the code after it.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layButton;
      FrameLayout layButton = ViewBindings.findChildViewById(rootView, id);
      if (layButton == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentTownBroadcastBinding((ConstraintLayout) rootView, ivBack, layButton, buttonBackground, tvFollow, tvLatest);
    }
    // getResourceName gives the id as package:id/name, for example for ivBack. Throwing here means
    // no binding is ever returned with one of its @NonNull fields null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
