/*
 * Binds layout_poi_header, a LinearLayout root with two TextViews, tvName and tvAddress. Both are
 * required: bind returns them with the root, or throws NullPointerException naming the first one
 * not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_poi_header. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LayoutPoiHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAddress;

  private LayoutPoiHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: nothing is attached, and the root's XML layout params are dropped because
    // there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_poi_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvName is tried first. If both TextViews are missing, id is R.id.tvName and the message
      // never mentions tvAddress.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The fields keep these exact view objects. If those views are later replaced in the tree, a
      // fresh bind is needed to reach the new ones.
      return new LayoutPoiHeaderBinding((LinearLayout) rootView, tvName, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
