/*
 * Turns a fragment_setttings_push view tree into a holder exposing its LinearLayout root and the
 * laySettings child. inflate builds the tree and hands it to bind, which either returns the holder
 * or throws an exception naming the missing id.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_setttings_push. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentSetttingsPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout laySettings;

  private FragmentSetttingsPushBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout laySettings) {
    this.rootView = rootView;
    this.laySettings = laySettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetttingsPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetttingsPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on. Inflating unattached and then calling addView keeps the
    // root's layout params taken from parent while leaving attaching optional.
    View root = inflater.inflate(R.layout.fragment_setttings_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetttingsPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.laySettings;
      LinearLayout laySettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettings == null) {
        break missingId;
      }

      return new FragmentSetttingsPushBinding((LinearLayout) rootView, laySettings);
    }
    // Only reached through the break, with id still set to R.id.laySettings, so getResourceName
    // yields its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
