/*
 * Binds the bottom_sheet_dialog_homepage_square_item layout to fields for its
 * GradualRelativeLayout root, gradualMask, ivIcon, layContainer and tvContent. Both inflate
 * overloads end in bind, which checks the four children in a fixed order and throws on the first
 * missing one. Because the constructor is private and called only from bind, every field of a
 * returned binding is non-null.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.library.widget.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetHomepageSquareItemBinding implements ViewBinding {
  
  private final GradualRelativeLayout rootView;
  
  public final View gradualMask;
  
  /**
   * This binding also requires an icon view, so a layout without ivIcon cannot bind.
   */
  public final ImageView ivIcon;
  
  public final LinearLayout layContainer;
  
  public final TextView tvContent;
  
  private BottomSheetHomepageSquareItemBinding(GradualRelativeLayout rootView, View gradualMask,
      ImageView ivIcon, LinearLayout layContainer, TextView tvContent) {
    this.rootView = rootView;
    this.gradualMask = gradualMask;
    this.ivIcon = ivIcon;
    this.layContainer = layContainer;
    this.tvContent = tvContent;
  }

  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  public static BottomSheetHomepageSquareItemBinding bind(View view) {
    int id;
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

      id = R.id.layContainer;
      LinearLayout layContainer = ViewBindings.findChildViewById(view, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root view itself is cast rather than looked up, so bind must be given the layout's
      // root and not one of its ancestors.
      return new BottomSheetHomepageSquareItemBinding((GradualRelativeLayout) view, gradualMask,
          ivIcon, layContainer, tvContent);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomSheetHomepageSquareItemBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates with no parent. The root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static BottomSheetHomepageSquareItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_homepage_square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
