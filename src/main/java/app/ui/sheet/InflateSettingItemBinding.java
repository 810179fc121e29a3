/*
 * Binds the inflate_setting_item layout, rooted in a ConstraintLayout, to a divider, a mask, two
 * ImageViews, the FrameLayout layExtra and two TextViews. bind checks all seven children in order
 * before constructing, so every field of a returned binding refers to a found view. inflate
 * creates the tree and then delegates to bind.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.library.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InflateSettingItemBinding implements ViewBinding {
  
  private final ConstraintLayout rootView;
  
  /**
   * divider and gradualMask are typed only as View, so any view class satisfies them.
   */
  public final View divider;
  
  public final View gradualMask;
  
  public final ImageView ivIcon;
  
  public final ImageView ivTailIcon;
  
  /**
   * layExtra must be a FrameLayout for bind to succeed.
   */
  public final FrameLayout layExtra;
  
  public final TextView tvDescription;
  
  public final TextView tvTitle;
  
  private InflateSettingItemBinding(ConstraintLayout rootView, View divider, View gradualMask,
      ImageView ivIcon, ImageView ivTailIcon, FrameLayout layExtra, TextView tvDescription,
      TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.gradualMask = gradualMask;
    this.ivIcon = ivIcon;
    this.ivTailIcon = ivTailIcon;
    this.layExtra = layExtra;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InflateSettingItemBinding bind(View view) {
    int id;
    // divider is checked first. A layout lacking it fails at once, before any other child is
    // looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      View gradualMask = ViewBindings.findChildViewById(view, id);
      if (gradualMask == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTailIcon;
      ImageView ivTailIcon = ViewBindings.findChildViewById(view, id);
      if (ivTailIcon == null) {
        break missingId;
      }

      id = R.id.layExtra;
      FrameLayout layExtra = ViewBindings.findChildViewById(view, id);
      if (layExtra == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, after all
      // seven lookups have passed.
      return new InflateSettingItemBinding((ConstraintLayout) view, divider, gradualMask, ivIcon,
          ivTailIcon, layExtra, tvDescription, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InflateSettingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InflateSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Both inflate overloads reach this line. The one-argument form passes a null parent and
    // false, so its result has no parent.
    View root = inflater.inflate(R.layout.inflate_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
