/*
 * Binds the LinearLayout root of R.layout.fragment_keywords_filter and two TextViews,
 * expiredButton and permanentButton. inflate creates the tree unattached, adds it to parent on
 * request, and calls bind, which checks expiredButton before permanentButton and either returns a
 * full binding or throws.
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
 * View binding for R.layout.fragment_keywords_filter. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentKeywordsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expiredButton;

  @NonNull
  public final TextView permanentButton;

  private FragmentKeywordsFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView expiredButton, @NonNull TextView permanentButton) {
    this.rootView = rootView;
    this.expiredButton = expiredButton;
    this.permanentButton = permanentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeywordsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeywordsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, leaving parent to supply only layout params; with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_keywords_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeywordsFilterBinding bind(@NonNull View rootView) {
    int id;
    // break carries the failing id out of the block; if both buttons are missing, only
    // expiredButton is reported because its check comes first.
    missingId: {
      id = R.id.expiredButton;
      TextView expiredButton = ViewBindings.findChildViewById(rootView, id);
      if (expiredButton == null) {
        break missingId;
      }

      id = R.id.permanentButton;
      TextView permanentButton = ViewBindings.findChildViewById(rootView, id);
      if (permanentButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new FragmentKeywordsFilterBinding((LinearLayout) rootView, expiredButton, permanentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
