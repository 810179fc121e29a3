/*
 * Maps the icon_text layout, a LinearLayout holding an ImageView and three TextViews, onto fields.
 * bind resolves the four children by id in order and throws with the resource name of the first
 * one it cannot find. inflate creates the tree and hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Looked up under the title id, while titleText uses the titleText id. For icon and subText, the
   * field names and the ids differ.
   */
  @NonNull
  public final TextView subText;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAction;

  private IconTextBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subText, @NonNull TextView tvAction) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subText = subText;
    this.tvAction = tvAction;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent only the earliest is reported,
      // starting with itemIcon.
      id = R.id.itemIcon;
      ImageView icon = ViewBindings.findChildViewById(view, R.id.itemIcon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subText = ViewBindings.findChildViewById(view, R.id.title);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(view, R.id.tvAction);
      if (tvAction == null) {
        break missingId;
      }

      // The root is cast to LinearLayout rather than looked up, and it is what getRoot returns.
      return new IconTextBinding((LinearLayout) view, icon, titleText, subText, tvAction);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached and the caller adds it later.
    View view = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
