/*
 * Binds the FrameLayout root of R.layout.fragment_location_list to four views: the RecyclerView
 * rvSchool, the TextView tvSelected, the FrameLayout letterBarContainer and the LetterLocationBar
 * letterLocationBar. inflate builds the tree without attaching, adds it to parent only when asked,
 * and hands it to bind, which looks the ids up in that listed order and throws at the first one it
 * cannot find.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.LetterLocationBar;

/**
 * View binding for R.layout.fragment_location_list. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentLocationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSchool;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final FrameLayout letterBarContainer;

  @NonNull
  public final LetterLocationBar letterLocationBar;

  private FragmentLocationListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSchool, @NonNull TextView tvSelected, @NonNull FrameLayout letterBarContainer, @NonNull LetterLocationBar letterLocationBar) {
    this.rootView = rootView;
    this.rvSchool = rvSchool;
    this.tvSelected = tvSelected;
    this.letterBarContainer = letterBarContainer;
    this.letterLocationBar = letterLocationBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; parent just lends layout params, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view, skipping the rest; with both
    // letterBarContainer and letterLocationBar absent, the error names letterBarContainer.
    missingId: {
      id = R.id.rvSchool;
      RecyclerView rvSchool = ViewBindings.findChildViewById(rootView, id);
      if (rvSchool == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.letterBarContainer;
      FrameLayout letterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (letterBarContainer == null) {
        break missingId;
      }

      id = R.id.letterLocationBar;
      LetterLocationBar letterLocationBar = ViewBindings.findChildViewById(rootView, id);
      if (letterLocationBar == null) {
        break missingId;
      }

      // Reached once all four lookups returned views; a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentLocationListBinding((FrameLayout) rootView, rvSchool, tvSelected, letterBarContainer, letterLocationBar);
    }
    // getResourceName turns the id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
