/*
 * Binds the views of one town notification list row to fields: the avatar stack and five text and
 * image views. inflate builds the row layout unattached and passes its root to bind. bind looks up
 * each id in turn and either returns a binding with every field non-null or throws, naming the
 * first id it could not find.
 */
package com.weltatix.jike.business.town.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

/**
 * View binding for R.layout.list_item_town_notification. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ListItemTownNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final AvatarStackLayout layAvatars;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ListItemTownNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvView, @NonNull AvatarStackLayout layAvatars, @NonNull TextView tvTitle, @NonNull ImageView ivType, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvView = tvView;
    this.layAvatars = layAvatars;
    this.tvTitle = tvTitle;
    this.ivType = ivType;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTownNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTownNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the parent's layout params apply during inflation.
    // Attaching is done by addView afterwards, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.list_item_town_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTownNotificationBinding bind(@NonNull View rootView) {
    // Lookups run in field order (tvView, layAvatars, tvTitle, ivType, tvContent, tvTime) and stop
    // at the first null. id then still holds that view's id, for example R.id.ivType when the icon
    // is absent. Only that one is reported, even if later views are missing too.
    int id;
    missingId: {
      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.layAvatars;
      AvatarStackLayout layAvatars = ViewBindings.findChildViewById(rootView, id);
      if (layAvatars == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ListItemTownNotificationBinding((ConstraintLayout) rootView, tvView, layAvatars, tvTitle, ivType, tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
