/*
 * Binds the FrameLayout root of R.layout.fragment_debug_like to a LottieLikeView named like and
 * three TextViews firstButton, secondButton and thirdButton. inflate produces the tree unattached,
 * adds it to parent when asked, and passes it to bind, which checks like first and then the
 * buttons in order.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.like.LottieLikeView;

/**
 * View binding for R.layout.fragment_debug_like. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentDebugLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieLikeView like;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView thirdButton;

  private FragmentDebugLikeBinding(@NonNull FrameLayout rootView, @NonNull LottieLikeView like, @NonNull TextView firstButton, @NonNull TextView secondButton, @NonNull TextView thirdButton) {
    this.rootView = rootView;
    this.like = like;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here means the inflater only takes layout params from parent; attaching happens in
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming that view; for a layout missing secondButton and
    // thirdButton, the error names secondButton and nothing past it is looked up.
    missingId: {
      id = R.id.like;
      LottieLikeView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.firstButton;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      TextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; throws ClassCastException if the root is not
      // a FrameLayout.
      return new FragmentDebugLikeBinding((FrameLayout) rootView, like, firstButton, secondButton, thirdButton);
    }
    // Turns the failed id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
