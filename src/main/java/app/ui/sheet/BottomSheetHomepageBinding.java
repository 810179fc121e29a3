/*
 * Holds typed references to the views of the bottom_sheet_dialog_homepage layout: a LinearLayout
 * root containing the LinearLayouts laySquare and layViews. inflate builds the layout and hands
 * its root to bind, which looks up each child by id and throws as soon as one is absent.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltatix.jike.library.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetHomepageBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  public final LinearLayout laySquare;
  
  public final LinearLayout layViews;
  
  private BottomSheetHomepageBinding(LinearLayout rootView, LinearLayout laySquare,
      LinearLayout layViews) {
    this.rootView = rootView;
    this.laySquare = laySquare;
    this.layViews = layViews;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetHomepageBinding bind(View view) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, if laySquare is found but layViews is not, the exception names layViews.
    missingId: {
      id = R.id.laySquare;
      LinearLayout laySquare = ViewBindings.findChildViewById(view, id);
      if (laySquare == null) {
        break missingId;
      }

      id = R.id.layViews;
      LinearLayout layViews = ViewBindings.findChildViewById(view, id);
      if (layViews == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new BottomSheetHomepageBinding((LinearLayout) view, laySquare, layViews);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomSheetHomepageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetHomepageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
