/*
 * Binds the icon_text_row layout by adding its views directly to a caller-supplied parent, then
 * reading three children out of that parent. Because bind receives parent, getRoot returns the
 * caller's view, typed only as View. Lookups run gradualMask, ivIcon, tvDesc, and the first one
 * missing is named in the thrown exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the LinearLayout with id gradualMask.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private IconTextRowBinding(@NonNull View rootView, @NonNull LinearLayout row,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.row = row;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because @NonNull is only an annotation and does not reject null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate attach the new views to parent.
    inflater.inflate(R.layout.icon_text_row, parent);
    // Lookups then run against parent, whose children now include the inflated views.
    return bind(parent);
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.gradualMask;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new IconTextRowBinding(rootView, row, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
