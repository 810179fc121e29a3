/*
 * Wraps the inflated settings_account layout: inflate builds the view tree, adds it to parent if
 * asked, then hands it to bind. bind looks up the layResetPassword item and casts the root to
 * LinearLayout. Callers keep the binding and read layResetPassword and getRoot instead of repeated
 * view lookups.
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
import com.weltatix.jike.bu.setting.ui.widget.SettingItemView;

/**
 * View binding for R.layout.settings_account. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class SettingsAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView layResetPassword;

  private SettingsAccountBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView layResetPassword) {
    this.rootView = rootView;
    this.layResetPassword = layResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params match parent's type; the
    // attach happens separately just below.
    View root = inflater.inflate(R.layout.settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layResetPassword;
      SettingItemView layResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (layResetPassword == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new SettingsAccountBinding((LinearLayout) rootView, layResetPassword);
    }
    // id still holds the lookup that failed, so the message names that view in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
