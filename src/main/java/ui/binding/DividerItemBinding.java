/*
 * Binds the divider_item layout: a plain View, an ImageView and a TextView under a
 * ConstraintLayout root. bind finds them by id in order and stops with a NullPointerException
 * naming the first missing id. inflate builds the tree before delegating to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class DividerItemBinding implements ViewBinding {
  /**
   * Typed as a plain View, so callers get only the base View methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView text;

  private DividerItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static DividerItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // This id comes from another package's R class, while the next two come from the app's own
      // R.
      id = com.huawei.hms.kit.hihealth.R.id.divider;
      View divider = ViewBindings.findChildViewById(view, com.huawei.hms.kit.hihealth.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerIcon;
      ImageView icon = ViewBindings.findChildViewById(view, R.id.dividerIcon);
      if (icon == null) {
        break missingId;
      }

      // The text field is found under the text3 id.
      id = R.id.text3;
      TextView text = ViewBindings.findChildViewById(view, R.id.text3);
      if (text == null) {
        break missingId;
      }

      // The cast root becomes the getRoot result. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DividerItemBinding((ConstraintLayout) view, divider, icon, text);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is false, the caller must add getRoot to a container itself.
    View view = inflater.inflate(R.layout.divider_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
