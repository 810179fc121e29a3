/*
 * Binds layout_notification_action, whose LinearLayout root holds eight looked-up descendants:
 * layUsers, the ImageViews ivActAvatar1 to ivActAvatar3, layActAvatarMore, the SliceTextView
 * stvActUsername, ivActionIcon and tvActTime. Every holder is created through bind, reached
 * directly or from either inflate overload. bind walks those ids in declaration order, keeping
 * each found view in a local, and calls the private constructor only when all eight are present. A
 * single missing id ends the walk and is reported by name, so callers may treat every field as
 * non-null.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * View binding for R.layout.layout_notification_action. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LayoutNotificationActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layUsers;

  @NonNull
  public final ImageView ivActAvatar1;

  @NonNull
  public final ImageView ivActAvatar2;

  @NonNull
  public final ImageView ivActAvatar3;

  @NonNull
  public final FrameLayout layActAvatarMore;

  @NonNull
  public final SliceTextView stvActUsername;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final TextView tvActTime;

  private LayoutNotificationActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layUsers, @NonNull ImageView ivActAvatar1, @NonNull ImageView ivActAvatar2, @NonNull ImageView ivActAvatar3, @NonNull FrameLayout layActAvatarMore, @NonNull SliceTextView stvActUsername, @NonNull ImageView ivActionIcon, @NonNull TextView tvActTime) {
    this.rootView = rootView;
    this.layUsers = layUsers;
    this.ivActAvatar1 = ivActAvatar1;
    this.ivActAvatar2 = ivActAvatar2;
    this.ivActAvatar3 = ivActAvatar3;
    this.layActAvatarMore = layActAvatarMore;
    this.stvActUsername = stvActUsername;
    this.ivActionIcon = ivActionIcon;
    this.tvActTime = tvActTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationActionBinding bind(@NonNull View rootView) {
    // Tracks which of the eight ids is being resolved; after a break it is the one that failed,
    // which is why it is assigned before each lookup.
    int id;
    missingId: {
      id = R.id.layUsers;
      LinearLayout layUsers = ViewBindings.findChildViewById(rootView, id);
      if (layUsers == null) {
        break missingId;
      }

      id = R.id.ivActAvatar1;
      ImageView ivActAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivActAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivActAvatar2;
      ImageView ivActAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActAvatar2 == null) {
        break missingId;
      }

      // Each avatar id is required separately; a layout defining only ivActAvatar1 and
      // ivActAvatar2 fails at this lookup and reports ivActAvatar3.
      id = R.id.ivActAvatar3;
      ImageView ivActAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivActAvatar3 == null) {
        break missingId;
      }

      id = R.id.layActAvatarMore;
      FrameLayout layActAvatarMore = ViewBindings.findChildViewById(rootView, id);
      if (layActAvatarMore == null) {
        break missingId;
      }

      id = R.id.stvActUsername;
      // SliceTextView comes from a separate widget package; if this id names a different view
      // class, the generic lookup throws ClassCastException here instead of taking the
      // missing-view path.
      SliceTextView stvActUsername = ViewBindings.findChildViewById(rootView, id);
      if (stvActUsername == null) {
        break missingId;
      }

      id = R.id.ivActionIcon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tvActTime;
      TextView tvActTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActTime == null) {
        break missingId;
      }

      // The constructor takes the views by position, in the same order as the lookups. Several
      // arguments share a type, so swapping two ImageView arguments would still compile and bind
      // the wrong views.
      return new LayoutNotificationActionBinding((LinearLayout) rootView, layUsers, ivActAvatar1, ivActAvatar2, ivActAvatar3, layActAvatarMore, stvActUsername, ivActionIcon, tvActTime);
    }
    // getResourceName turns the numeric id into its package:type/name form, so when tvActTime is
    // the view that is absent, the message shows tvActTime by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
