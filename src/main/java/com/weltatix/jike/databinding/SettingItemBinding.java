/*
 * Binds setting_item, whose views are inflated directly into a caller's ViewGroup: an icon
 * ImageView, two TextViews, a FrameLayout and a divider View. The binding's root is that
 * ViewGroup, so getRoot does not return a view created by this class. inflate needs a parent, adds
 * the views to it and then calls bind on the parent. bind finds five ids in order and throws on
 * the first absent one.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.setting_item. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class SettingItemBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because the root is whatever container the views
   * were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  private SettingItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView tvTitle, @NonNull TextView description, @NonNull FrameLayout container, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvTitle = tvTitle;
    this.description = description;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check backs the NonNull annotation: without a parent there is nothing to add the views
    // to and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.setting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so any view class under this id is accepted and only its
      // absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any container type.
      return new SettingItemBinding(rootView, icon, tvTitle, description, container, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
