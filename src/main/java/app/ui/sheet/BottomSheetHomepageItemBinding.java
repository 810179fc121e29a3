/*
 * Binds the bottom_sheet_dialog_homepage_item layout, whose root is a GradualRelativeLayout, to
 * typed fields for gradualMask, layContainer and tvContent. The three lookups run in that order.
 * The first one that returns null ends binding with a NullPointerException carrying the resource
 * name of that id.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatix.jike.library.widget.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetHomepageItemBinding implements ViewBinding {
  
  private final GradualRelativeLayout rootView;
  
  public final View gradualMask;
  
  public final FrameLayout layContainer;
  
  public final TextView tvContent;
  
  private BottomSheetHomepageItemBinding(GradualRelativeLayout rootView, View gradualMask,
      FrameLayout layContainer, TextView tvContent) {
    this.rootView = rootView;
    this.gradualMask = gradualMask;
    this.layContainer = layContainer;
    this.tvContent = tvContent;
  }

  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  public static BottomSheetHomepageItemBinding bind(View view) {
    int id;
    // Each break skips the constructor and leaves id at the failing lookup. A view lacking both
    // layContainer and tvContent therefore reports only layContainer.
    missingId: {
      id = R.id.gradualMask;
      View gradualMask = ViewBindings.findChildViewById(view, id);
      if (gradualMask == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(view, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BottomSheetHomepageItemBinding((GradualRelativeLayout) view, gradualMask,
          layContainer, tvContent);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomSheetHomepageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetHomepageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflated root gets layout params from it, and attaching is left
    // to the next step. Calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_homepage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
