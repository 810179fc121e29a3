/*
 * Binds a FrameLayout container and a back text view of the footprint detail layout, whose root is
 * also a FrameLayout. bind looks up the two ids in order and builds the binding only if both are
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.footprint_detail. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FootprintDetailBinding implements ViewBinding {
  /**
   * The root and mapView share the FrameLayout type but are different views, because lookups never
   * match the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final TextView tvBack;

  private FootprintDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapView, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootprintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here. It only shapes layout params unless attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.footprint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootprintDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapView;
      FrameLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only after mapView was found, so if both are missing the error names mapView.
      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FootprintDetailBinding((FrameLayout) rootView, mapView, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
