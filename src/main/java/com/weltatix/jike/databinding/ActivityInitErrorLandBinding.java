/*
 * Holds typed references to the LinearLayout root of R.layout.activity_init_error_land and its
 * three child views layChildRoot, tvDiagnose and tvRetry. Both inflate overloads end in bind,
 * which either returns a binding with every field non-null or throws naming the first id not
 * found.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.activity_init_error_land. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityInitErrorLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layChildRoot;

  @NonNull
  public final TextView tvDiagnose;

  @NonNull
  public final TextView tvRetry;

  private ActivityInitErrorLandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layChildRoot, @NonNull TextView tvDiagnose, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.layChildRoot = layChildRoot;
    this.tvDiagnose = tvDiagnose;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitErrorLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitErrorLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params and addView does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_init_error_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitErrorLandBinding bind(@NonNull View rootView) {
    int id;
    // break leaves id holding the failed lookup; with tvDiagnose and tvRetry both missing, only
    // tvDiagnose is named because it is checked first.
    missingId: {
      id = R.id.layChildRoot;
      LinearLayout layChildRoot = ViewBindings.findChildViewById(rootView, id);
      if (layChildRoot == null) {
        break missingId;
      }

      id = R.id.tvDiagnose;
      TextView tvDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnose == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityInitErrorLandBinding((LinearLayout) rootView, layChildRoot, tvDiagnose, tvRetry);
    }
    // getResourceName gives the id in its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
