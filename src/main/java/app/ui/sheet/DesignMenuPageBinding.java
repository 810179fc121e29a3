/*
 * Binds the design_menu_page layout, whose root is a ConstraintLayout, to ivBack, laySquare, list
 * and tvTitle. inflate creates the view tree from that layout, and bind fills the fields by id
 * lookups. bind stops at the first id with no matching child and throws a NullPointerException
 * that names it.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.library.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DesignMenuPageBinding implements ViewBinding {
  
  private final ConstraintLayout rootView;
  
  public final ImageView ivBack;
  
  public final LinearLayout laySquare;
  
  /**
   * The view under R.id.list must be a LinearLayout for the assignment in bind to succeed.
   */
  public final LinearLayout list;
  
  public final TextView tvTitle;
  
  private DesignMenuPageBinding(ConstraintLayout rootView, ImageView ivBack,
      LinearLayout laySquare, LinearLayout list, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.laySquare = laySquare;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DesignMenuPageBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.ivBack;
      // Lookups follow field order. For example, with ivBack and laySquare present but list
      // absent, id ends as R.id.list and that resource name is reported.
      ImageView ivBack = ViewBindings.findChildViewById(view, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.laySquare;
      LinearLayout laySquare = ViewBindings.findChildViewById(view, id);
      if (laySquare == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DesignMenuPageBinding((ConstraintLayout) view, ivBack, laySquare, list, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DesignMenuPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DesignMenuPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_menu_page, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
