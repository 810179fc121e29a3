/*
 * Binds the design_menu_bottom_sheet layout: a LinearLayout root containing one
 * DesignMenuAnimatedPagerView, vp. bind succeeds only if that pager is found under R.id.vp.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltatix.jike.library.widget.R;
import com.weltatix.jike.library.widget.menu.DesignMenuAnimatedPagerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DesignMenuSheetBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  /**
   * The one required child. Its field type means the view under R.id.vp has to be a
   * DesignMenuAnimatedPagerView.
   */
  public final DesignMenuAnimatedPagerView vp;
  
  private DesignMenuSheetBinding(LinearLayout rootView, DesignMenuAnimatedPagerView vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DesignMenuSheetBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.vp;
      DesignMenuAnimatedPagerView vp = ViewBindings.findChildViewById(view, id);
      if (vp == null) {
        break missingId;
      }

      return new DesignMenuSheetBinding((LinearLayout) view, vp);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DesignMenuSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DesignMenuSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root comes back detached from parent. It is added to parent only when attachToParent is
    // true, before bind reads vp from it.
    View root = inflater.inflate(R.layout.design_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
