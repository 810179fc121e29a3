/*
 * Binds the fragment_settings layout to a holder with its LinearLayout root and three child views:
 * laySettings, ivCreate and backgroundImage. Callers either use an inflate overload or call bind
 * on a tree they already have, and both paths end in bind. bind looks the children up in a fixed
 * order and builds the holder only when every one is found.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_settings. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout laySettings;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView backgroundImage;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout laySettings, @NonNull ImageView ivCreate, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.laySettings = laySettings;
    this.ivCreate = ivCreate;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so when the labeled block is left early the message after it
    // names exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.laySettings;
      LinearLayout laySettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettings == null) {
        break missingId;
      }

      // Lookups run laySettings, then ivCreate, then backgroundImage; if several are missing, only
      // the first in this order is reported.
      id = R.id.ivCreate;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout, even when
      // all three children were found.
      return new FragmentSettingsBinding((LinearLayout) rootView, laySettings, ivCreate, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
