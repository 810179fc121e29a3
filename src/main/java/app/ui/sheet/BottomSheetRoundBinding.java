/*
 * Wraps the bottom_sheet_dialog_round layout: a LinearLayout root holding one required child, bar.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltatix.jike.library.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetRoundBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  public final View bar;
  
  private BottomSheetRoundBinding(LinearLayout rootView, View bar) {
    this.rootView = rootView;
    this.bar = bar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetRoundBinding bind(View view) {
    int id;
    // With only one lookup, the labeled block either returns a binding or falls through with id
    // set to R.id.bar. That id's resource name becomes the exception message.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(view, id);
      if (bar == null) {
        break missingId;
      }

      return new BottomSheetRoundBinding((LinearLayout) view, bar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomSheetRoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetRoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the same root the
    // binding holds. Attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
