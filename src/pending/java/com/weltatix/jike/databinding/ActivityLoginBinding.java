/*
 * Holds typed references to the root ConstraintLayout and five child views of the login layout.
 * Both inflate overloads end in bind, which looks up each child and builds the instance only when
 * all five are found. Otherwise it throws with the missing view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.login.widget.LoginAgreementView;

/**
 * View binding for R.layout.activity_login_jike. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * getRoot returns this.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layToolbar;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout flLoginItems;

  @NonNull
  public final LoginAgreementView layAgreement;

  @NonNull
  public final TextView tvAgreement;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layToolbar, @NonNull ImageView ivPic, @NonNull LinearLayout flLoginItems, @NonNull LoginAgreementView layAgreement, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.layToolbar = layToolbar;
    this.ivPic = ivPic;
    this.flLoginItems = flLoginItems;
    this.layAgreement = layAgreement;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; attaching is done by hand below. A parent is then required,
    // since a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_login_jike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so after any break it names the view that was
    // missing.
    missingId: {
      id = R.id.layToolbar;
      FrameLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.flLoginItems;
      LinearLayout flLoginItems = ViewBindings.findChildViewById(rootView, id);
      if (flLoginItems == null) {
        break missingId;
      }

      id = R.id.layAgreement;
      LoginAgreementView layAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Casting the root expects the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, layToolbar, ivPic, flLoginItems, layAgreement, tvAgreement);
    }
    // getResourceName gives the full name of the id, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
