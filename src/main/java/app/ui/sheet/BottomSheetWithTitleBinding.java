/*
 * Binds the bottom_sheet_dialog_with_title layout: a LinearLayout root containing the close icon
 * ivClose, the FrameLayout layContainer and the title text tvTitle. bind resolves these three in
 * order. It either returns a fully populated binding or throws, naming the first absent id.
 * inflate passes its root into bind.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.library.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetWithTitleBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  /**
   * The field types fix what the layout must hold: ivClose must be an ImageView and layContainer a
   * FrameLayout. Any other view class under those ids throws ClassCastException when assigned from
   * findChildViewById.
   */
  public final ImageView ivClose;
  
  public final FrameLayout layContainer;
  
  public final TextView tvTitle;
  
  private BottomSheetWithTitleBinding(LinearLayout rootView, ImageView ivClose,
      FrameLayout layContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layContainer = layContainer;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetWithTitleBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(view, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetWithTitleBinding((LinearLayout) view, ivClose, layContainer, tvTitle);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomSheetWithTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetWithTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
