/*
 * Binds the design_menu_page_item layout, rooted in a GradualRelativeLayout, to eight child views:
 * a mask, three ImageViews, a ConstraintLayout container, a FlowLayout and two TextViews. bind
 * checks all eight in declaration order and builds the binding only when each is present, so
 * callers can use every field without null checks. inflate produces the root from the layout and
 * delegates to bind.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.library.widget.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DesignMenuPageItemBinding implements ViewBinding {
  
  private final GradualRelativeLayout rootView;
  
  public final View gradualMask;
  
  public final ImageView ivIcon;
  
  public final ImageView ivRightArrow;
  
  public final ImageView ivTailIcon;
  
  public final ConstraintLayout layContainer;
  
  /**
   * Typed as the library FlowLayout, so the child under R.id.layFlexItem must be that class or a
   * subclass.
   */
  public final FlowLayout layFlexItem;
  
  public final TextView tvContent;
  
  public final TextView tvHint;
  
  private DesignMenuPageItemBinding(GradualRelativeLayout rootView, View gradualMask,
      ImageView ivIcon, ImageView ivRightArrow, ImageView ivTailIcon,
      ConstraintLayout layContainer, FlowLayout layFlexItem, TextView tvContent, TextView tvHint) {
    this.rootView = rootView;
    this.gradualMask = gradualMask;
    this.ivIcon = ivIcon;
    this.ivRightArrow = ivRightArrow;
    this.ivTailIcon = ivTailIcon;
    this.layContainer = layContainer;
    this.layFlexItem = layFlexItem;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
  }

  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  public static DesignMenuPageItemBinding bind(View view) {
    int id;
    // All eight lookups share one id variable. A break at any of them leaves id pointing at that
    // child, so a missing ivTailIcon is reported even if later children are also absent.
    missingId: {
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

      // Two ids here use underscore names (iv_right_arrow, tv_hint) while their fields use camel
      // case. After a failure the message shows the resource name, not the field name.
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(view, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ivTailIcon;
      ImageView ivTailIcon = ViewBindings.findChildViewById(view, id);
      if (ivTailIcon == null) {
        break missingId;
      }

      id = R.id.layContainer;
      ConstraintLayout layContainer = ViewBindings.findChildViewById(view, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.layFlexItem;
      FlowLayout layFlexItem = ViewBindings.findChildViewById(view, id);
      if (layFlexItem == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(view, id);
      if (tvHint == null) {
        break missingId;
      }

      // Arguments go in constructor order, which matches the field declarations. Swapping two
      // ImageViews or two TextViews would still compile but would bind the wrong views.
      return new DesignMenuPageItemBinding((GradualRelativeLayout) view, gradualMask, ivIcon,
          ivRightArrow, ivTailIcon, layContainer, layFlexItem, tvContent, tvHint);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DesignMenuPageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DesignMenuPageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_menu_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
