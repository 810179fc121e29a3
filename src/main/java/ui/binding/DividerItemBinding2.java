/*
 * Inflates the divider_item2 layout, whose root is a ConstraintLayout, and exposes that root and
 * three children as final fields. inflate creates the tree and passes it to bind. bind resolves
 * divider, layContainer and tvTitle in that order. It then either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.kit.hihealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DividerItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any view type carrying id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to the view with id layContainer.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private DividerItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so when attachToParent is true the root is
    // already a child of parent by the time bind runs.
    View root = inflater.inflate(R.layout.divider_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layContainer;
      // A layContainer view that is not a LinearLayout throws ClassCastException here instead of
      // reaching the missing-view error.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DividerItemBinding2((ConstraintLayout) rootView, divider, contentLayout,
          titleText);
    }
    // If layContainer is absent, id still holds R.id.layContainer here and the message ends with
    // its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
