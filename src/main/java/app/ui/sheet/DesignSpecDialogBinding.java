/*
 * Binds the dialog_design_spec layout, a LinearLayout root, to seven children: a close ImageView,
 * an info LinearLayout, a RatioImageView picture, cancel and OK text buttons, a description and a
 * title. inflate builds the tree and bind resolves each child by id in declaration order. bind
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.library.widget.R;
import com.weltatix.jike.library.widget.view.RatioImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DesignSpecDialogBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  public final ImageView ivClose;
  
  public final LinearLayout layDesignDialogInfo;
  
  /**
   * Requires the library RatioImageView under R.id.riv_pic. A plain ImageView there throws
   * ClassCastException when assigned in bind.
   */
  public final RatioImageView rivPic;
  
  /**
   * tvCancelButton and tvOkButton are TextViews, so the layout's button ids must point at a
   * TextView or a subclass of it.
   */
  public final TextView tvCancelButton;
  
  public final TextView tvDescription;
  
  public final TextView tvOkButton;
  
  public final TextView tvTitle;
  
  private DesignSpecDialogBinding(LinearLayout rootView, ImageView ivClose,
      LinearLayout layDesignDialogInfo, RatioImageView rivPic, TextView tvCancelButton,
      TextView tvDescription, TextView tvOkButton, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layDesignDialogInfo = layDesignDialogInfo;
    this.rivPic = rivPic;
    this.tvCancelButton = tvCancelButton;
    this.tvDescription = tvDescription;
    this.tvOkButton = tvOkButton;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DesignSpecDialogBinding bind(View view) {
    int id;
    // Some ids use underscores (lay_design_dialog_info, riv_pic, tv_cancel_button, tv_ok_button)
    // and others camel case. Each lookup uses the exact resource id, and a failure reports that
    // id's name.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lay_design_dialog_info;
      LinearLayout layDesignDialogInfo = ViewBindings.findChildViewById(view, id);
      if (layDesignDialogInfo == null) {
        break missingId;
      }

      id = R.id.riv_pic;
      RatioImageView rivPic = ViewBindings.findChildViewById(view, id);
      if (rivPic == null) {
        break missingId;
      }

      id = R.id.tv_cancel_button;
      TextView tvCancelButton = ViewBindings.findChildViewById(view, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_ok_button;
      TextView tvOkButton = ViewBindings.findChildViewById(view, id);
      if (tvOkButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DesignSpecDialogBinding((LinearLayout) view, ivClose, layDesignDialogInfo, rivPic,
          tvCancelButton, tvDescription, tvOkButton, tvTitle);
    }
    // id still holds the last id assigned before the break. For example, a layout lacking only
    // tvDescription passes four lookups and reports tvDescription here.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DesignSpecDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DesignSpecDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_design_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
